/*
 * Drives the account screens under Robolectric: each test starts an activity through Host, types
 * into its fields, clicks, then checks the latest toast or dialog, view visibility, the
 * preferences SharedPrefsUtil reads and what UserRegistrationDB accepts at login. Accounts come
 * from Stub; its new users log in with secret1 and are named Test User. Validation failures are
 * expected as one toast listing each message on its own line, in form order. Results of a submit
 * are compared with string resources whose names end in a two-digit code, and 99 is the success
 * case in each flow.
 */
package com.evroro.android.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evroro.android.apps.dal.NotificationDB;
import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.utility.SharedPrefsUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: sign up, forgot and change password, profile, deactivate, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The application context, used to build intents and to read the preferences and notification
     * store that the screens write.
     */
    private Context app;

    @Before
    public void setUp() {
        Host.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /** J6: a new user signs up, sees the non-cancelable success dialog, and can then log in. */
    @Test
    public void signUpSavesNewUser() {
        // Stub.unique gives a number that keeps this test's email and mobile apart from other
        // accounts.
        long n = Stub.unique();
        String email = "signup" + n + "@test.example";
        Activity a = Host.start(new Intent(app, SignUpActivity.class));
        // n % 1000000000 keeps the mobile at ten digits: 8000000000 plus at most 999999999 stays
        // below 9000000000, so n = 1234567890 gives 8234567890.
        fillSignUp(a, "Asha", "Patel", email, String.valueOf(8000000000L + n % 1000000000L), "secret1", "secret1", true);
        click(a, R.id.btn_signup_submit);
        // The result of a submitted form is read after Host.wait(2), whereas validation toasts
        // elsewhere are read straight after click.
        Host.wait(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Despite its name, signup_error_save_99 holds the success message, and here it shows in a
        // dialog rather than a toast.
        assertEquals(a.getString(R.string.signup_error_save_99), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog cannot be dismissed by back or by an outside tap, so the test leaves through
        // the negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        // The form is already cleared while the success dialog is still showing.
        assertEquals("", text(a, R.id.et_signup_email));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertTrue(a.isFinishing());
        // Signing up does not log the user in; the new account is checked by authenticating
        // directly against UserRegistrationDB.
        assertFalse(SharedPrefsUtil.getInstance().isLoggedIn(app));
        assertEquals("Asha", UserRegistrationDB.UserLoginAuthentication(email, "secret1").getFName());
    }

    /** J6: an email already registered gets the stand-in's "01", its toast, and a cleared form. */
    @Test
    public void signUpRefusesRegisteredEmail() {
        // Stub.newUser returns the email of a freshly registered account, so this sign-up reuses
        // an address that is already taken.
        String email = Stub.newUser();
        Activity a = Host.start(new Intent(app, SignUpActivity.class));
        fillSignUp(a, "Asha", "Patel", email, String.valueOf(8000000000L + Stub.unique() % 1000000000L), "secret1", "secret1", true);
        click(a, R.id.btn_signup_submit);
        Host.wait(2);
        // Code 01 shows as a toast, not a dialog. The whole form, terms box included, is reset and
        // the screen stays open.
        assertEquals(a.getString(R.string.signup_error_save_01), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.et_signup_email));
        assertFalse(((CheckBox) a.findViewById(R.id.chkTermsConditions)).isChecked());
        assertFalse(a.isFinishing());
    }

    /** J6: every check of the sign-up form, each failure listed, nothing sent. */
    @Test
    public void signUpFormChecks() {
        Activity a = Host.start(new Intent(app, SignUpActivity.class));
        // An empty form lists every missing-field message in one toast, in field order, and lines
        // builds the same text.
        click(a, R.id.btn_signup_submit);
        assertEquals(lines(a, R.string.signup_error_fname, R.string.signup_error_lname, R.string.signup_error_email,
                R.string.signup_error_mobiletwo, R.string.signup_error_password, R.string.signup_error_confirmpassword,
                R.string.signup_error_terms), ShadowToast.getTextOfLatestToast());
        // With every field present, the format checks report instead: the bad email, the
        // five-digit mobile and the mismatched passwords.
        fillSignUp(a, "A", "B", "not-an-email", "98765", "secret1", "secret2", true);
        click(a, R.id.btn_signup_submit);
        assertEquals(lines(a, R.string.signup_error_emailone, R.string.signup_error_mobile, R.string.signup_error_passwordone),
                ShadowToast.getTextOfLatestToast());
        // A ten-character value starting with + fails the same mobile check as a short number.
        fillSignUp(a, "A", "B", "a@test.example", "+919876543", "secret1", "secret1", true);
        click(a, R.id.btn_signup_submit);
        assertEquals(lines(a, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        // Ten digits with a leading 0 pass the length check but fail the one behind
        // signup_error_mobileone.
        fillSignUp(a, "A", "B", "a@test.example", "0987654321", "secret1", "secret1", true);
        click(a, R.id.btn_signup_submit);
        assertEquals(lines(a, R.string.signup_error_mobileone), ShadowToast.getTextOfLatestToast());
        // No dialog appeared across all four submits, as none of them got past validation.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** J7: OTP by email, a wrong OTP refused, the right one opens step 3, and the new password logs in. */
    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        String email = Stub.newUser();
        Activity a = Host.start(new Intent(app, ForgotPasswordActivity.class));
        setText(a, R.id.et_forgotpassword_email, email);
        click(a, R.id.btn_forgotpassword_sendotp);
        // Sending the OTP shows the 99 text and opens step 2, which echoes the email.
        assertEquals(a.getString(R.string.forgotpass_otp_error99), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_second).getVisibility());
        assertEquals(email, text(a, R.id.forgotpassword_verimessage_email));
        // Stub.lastOtp gives the OTP issued for this email, so the test can type it back.
        String otp = Stub.lastOtp(email);
        // The wrong code is chosen so it always differs from the real one: an OTP of 123456 gets
        // 654321, any other gets 123456.
        setText(a, R.id.et_forgotpassword_otp, otp.equals("123456") ? "654321" : "123456");
        click(a, R.id.btn_forgotpassword_submit);
        assertEquals(a.getString(R.string.forgotpass_otp_errorinvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_third).getVisibility());
        setText(a, R.id.et_forgotpassword_otp, otp);
        click(a, R.id.btn_forgotpassword_submit);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_third).getVisibility());
        setText(a, R.id.et_forgotpassword_password, "fresh22");
        setText(a, R.id.et_forgotpassword_confirmpassword, "fresh23");
        click(a, R.id.btn_forgotpassword_update);
        // Mismatched new passwords reuse the sign-up mismatch message as a one-line toast.
        assertEquals(lines(a, R.string.signup_error_passwordone), ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_forgotpassword_confirmpassword, "fresh22");
        click(a, R.id.btn_forgotpassword_update);
        assertEquals(a.getString(R.string.forgotpass_change_error99), ShadowToast.getTextOfLatestToast());
        // After a successful update the screen returns to step 1.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_first).getVisibility());
        assertNotNull(UserRegistrationDB.UserLoginAuthentication(email, "fresh22"));
        // The new password authenticates and secret1, the one Stub.newUser accounts start with, no
        // longer does.
        assertNull(UserRegistrationDB.UserLoginAuthentication(email, "secret1"));
    }

    /** J7: step 1 refuses an empty, a malformed and an unregistered email ("01"). */
    @Test
    public void forgotPasswordEmailChecks() {
        Activity a = Host.start(new Intent(app, ForgotPasswordActivity.class));
        click(a, R.id.btn_forgotpassword_sendotp);
        // Empty and malformed emails are caught on the form with the login messages, before any
        // lookup.
        assertEquals(lines(a, R.string.login_error_email), ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_forgotpassword_email, "nobody");
        click(a, R.id.btn_forgotpassword_sendotp);
        assertEquals(lines(a, R.string.login_error_emailone), ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_forgotpassword_email, "nobody" + Stub.unique() + "@test.example");
        click(a, R.id.btn_forgotpassword_sendotp);
        // A well-formed but unknown email gets code 01, and step 2 stays hidden.
        assertEquals(a.getString(R.string.forgotpass_otp_error01), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_second).getVisibility());
    }

    /** J8: a wrong old password is refused ("95"), the right one changes the password. */
    @Test
    public void changePassword() {
        String email = Stub.newUser();
        Stub.logIn(email, "secret1");
        Activity a = fromAccount(R.id.ll_changepassword);
        fillChangePassword(a, "wrong1", "fresh22", "fresh22");
        // A wrong old password gives code 95. The password is left unchanged, since the next
        // attempt with secret1 succeeds.
        assertEquals(a.getString(R.string.forgotpass_change_error95), ShadowToast.getTextOfLatestToast());
        fillChangePassword(a, "secret1", "fresh22", "fresh22");
        assertEquals(a.getString(R.string.forgotpass_change_error99), ShadowToast.getTextOfLatestToast());
        // A successful change clears the form.
        assertEquals("", text(a, R.id.et_changepassword_oldpassword));
        assertNotNull(UserRegistrationDB.UserLoginAuthentication(email, "fresh22"));
        assertNull(UserRegistrationDB.UserLoginAuthentication(email, "secret1"));
    }

    /** J8: the change-password form checks, and a logged-out user is told to log in. */
    @Test
    public void changePasswordChecks() {
        // Started without logging in, so the field checks run first and the logged-in check only
        // once they pass.
        Activity a = Host.start(new Intent(app, ChangePasswordActivity.class));
        fillChangePassword(a, "", "", "");
        assertEquals(lines(a, R.string.changepass_error_oldpassword, R.string.changepass_error_newpassword,
                R.string.changepass_error_confirmpassword), ShadowToast.getTextOfLatestToast());
        // The mismatch here uses the change-password screen's own message, not the sign-up one.
        fillChangePassword(a, "old", "new1", "new2");
        assertEquals(lines(a, R.string.changepass_error_passwordone), ShadowToast.getTextOfLatestToast());
        fillChangePassword(a, "old", "new1", "new1");
        assertEquals(a.getString(R.string.toast_error_usernotloggedin), ShadowToast.getTextOfLatestToast());
    }

    /** J9: the profile is pre-filled (names upper-cased); edited names are saved, kept and shown again. */
    @Test
    public void editProfile() {
        String email = Stub.newUser();
        Stub.logIn(email, "secret1");
        String mobile = SharedPrefsUtil.getInstance().getLoggedInUserMobile(app);
        Activity a = fromAccount(R.id.ll_profile);
        assertEquals(email, text(a, R.id.et_profile_email));
        // The profile shows Stub's Test User names upper-cased.
        assertEquals("TEST", text(a, R.id.et_profile_firstname));
        assertEquals("USER", text(a, R.id.et_profile_lastname));
        assertEquals(mobile, text(a, R.id.et_profile_mobileno));
        setText(a, R.id.et_profile_firstname, "Asha");
        setText(a, R.id.et_profile_lastname, "Patel");
        click(a, R.id.btn_profile_submit);
        assertEquals(a.getString(R.string.profileupdate_error_99), ShadowToast.getTextOfLatestToast());
        // Edited names are stored as typed, both in preferences and in UserRegistrationDB; only
        // the form shows them upper-cased.
        assertEquals("Asha", SharedPrefsUtil.getInstance().getLoggedInUserFName(app));
        assertEquals("Patel", SharedPrefsUtil.getInstance().getLoggedInUserLName(app));
        assertEquals("Patel", UserRegistrationDB.UserLoginAuthentication(email, "secret1").getLName());
        // Reopening the profile from the Account tab shows the edited names, again upper-cased.
        Activity again = fromAccount(R.id.ll_profile);
        assertEquals("ASHA", text(again, R.id.et_profile_firstname));
        assertEquals("PATEL", text(again, R.id.et_profile_lastname));
    }

    /** J9: the form checks, and a mobile that another account holds ("98") leaves the stored profile as it was. */
    @Test
    public void profileChecksAndTakenMobile() {
        // Reads another account's mobile, to be entered later as a number already in use.
        String other = UserRegistrationDB.UserLoginAuthentication(Stub.newUser(), "secret1").getMobileNo();
        String email = Stub.newUser();
        Stub.logIn(email, "secret1");
        String mobile = SharedPrefsUtil.getInstance().getLoggedInUserMobile(app);
        Activity a = Host.start(new Intent(app, ProfileActivity.class));
        setText(a, R.id.et_profile_firstname, "");
        setText(a, R.id.et_profile_lastname, "");
        setText(a, R.id.et_profile_mobileno, "");
        click(a, R.id.btn_profile_submit);
        // The email is not among the checked fields here, so only the names and mobile are
        // reported as missing.
        assertEquals(lines(a, R.string.signup_error_fname, R.string.signup_error_lname, R.string.signup_error_mobiletwo),
                ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_profile_firstname, "Asha");
        setText(a, R.id.et_profile_lastname, "Patel");
        setText(a, R.id.et_profile_mobileno, "98765");
        click(a, R.id.btn_profile_submit);
        assertEquals(lines(a, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        // The profile applies the same mobile rules as sign-up, including the + prefix and the
        // leading 0.
        setText(a, R.id.et_profile_mobileno, "+919876543");
        click(a, R.id.btn_profile_submit);
        assertEquals(lines(a, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_profile_mobileno, "0987654321");
        click(a, R.id.btn_profile_submit);
        assertEquals(lines(a, R.string.signup_error_mobileone), ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_profile_mobileno, other);
        click(a, R.id.btn_profile_submit);
        // Code 98 for a mobile already held. Preferences keep the old mobile and the first name
        // Test, so nothing from the refused submit was stored.
        assertEquals(a.getString(R.string.profileupdate_error_98), ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, SharedPrefsUtil.getInstance().getLoggedInUserMobile(app));
        assertEquals("Test", SharedPrefsUtil.getInstance().getLoggedInUserFName(app));
    }

    /** J10: deactivation logs out, clears notifications, returns to login with a cleared task; the account no longer logs in. */
    @Test
    public void deactivateAccount() {
        String email = Stub.newUser();
        Stub.logIn(email, "secret1");
        // A saved notification gives deactivation something to clear.
        NotificationDB.SaveNotification("Supply restored", "1", app);
        Activity a = fromAccount(R.id.ll_deactivate);
        assertEquals(email, text(a, R.id.et_deactivate_email));
        // The email field shows the logged-in address and cannot be edited.
        assertFalse(a.findViewById(R.id.et_deactivate_email).isEnabled());
        click(a, R.id.btn_deactivate_deactivate);
        assertEquals(a.getString(R.string.deactivate_error_success), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsUtil.getInstance().isLoggedIn(app));
        // Queried with two empty strings, the notification list must be empty after deactivation.
        assertTrue(NotificationDB.GetNotificationList(app, "", "").isEmpty());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking checks only that both flags are set; any other flags on the intent are ignored.
        assertEquals(flags, next.getFlags() & flags);
        assertNull(UserRegistrationDB.UserLoginAuthentication(email, "secret1"));
    }

    /** J11: logging out from the Account tab switches the rows to the logged-out set. */
    @Test
    public void logOutFromAccountTab() {
        // Logs in with Stub's fixed account, as this test only reads which rows are visible.
        Stub.logIn(Stub.EMAIL, Stub.PASSWORD);
        Activity main = account();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_logout).getVisibility());
        click(main, R.id.ll_logout);
        assertFalse(SharedPrefsUtil.getInstance().isLoggedIn(app));
        // Logging out updates the rows on the same MainActivity, without restarting it: these four
        // show and the five account-only rows hide.
        for (int row : new int[]{R.id.ll_login, R.id.ll_complaints_track, R.id.ll_duplicatereceipt, R.id.ll_privacypolicy}) {
            assertEquals(View.VISIBLE, main.findViewById(row).getVisibility());
        }
        for (int row : new int[]{R.id.ll_logout, R.id.ll_profile, R.id.ll_changepassword, R.id.ll_deactivate, R.id.ll_complaints}) {
            assertEquals(View.GONE, main.findViewById(row).getVisibility());
        }
    }

    /**
     * Starts MainActivity and selects the Account tab, then settles before the rows are looked up.
     */
    private Activity account() {
        Activity main = Host.start(new Intent(app, MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        Host.settle();
        return main;
    }

    /**
     * Clicking an Account row starts a screen, and Host.next returns the activity started from
     * main.
     */
    private Activity fromAccount(int row) {
        Activity main = account();
        click(main, row);
        return Host.next(main);
    }

    /**
     * Sets every field and the terms box but does not submit, so callers choose when to click.
     */
    private static void fillSignUp(Activity a, String fname, String lname, String email, String mobile, String pw, String confirm, boolean terms) {
        setText(a, R.id.et_signup_firstname, fname);
        setText(a, R.id.et_signup_lastname, lname);
        setText(a, R.id.et_signup_email, email);
        setText(a, R.id.et_signup_mobileno, mobile);
        setText(a, R.id.et_signup_password, pw);
        setText(a, R.id.et_signup_confirmpassword, confirm);
        ((CheckBox) a.findViewById(R.id.chkTermsConditions)).setChecked(terms);
    }

    /**
     * Fills and submits, so each call is one attempt whose toast the caller reads.
     */
    private static void fillChangePassword(Activity a, String old, String pw, String confirm) {
        setText(a, R.id.et_changepassword_oldpassword, old);
        setText(a, R.id.et_changepassword_newpassword, pw);
        setText(a, R.id.et_changepassword_confirmpassword, confirm);
        click(a, R.id.btn_changepass_submit);
    }

    private static void setText(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every click is followed by Host.settle, so callers can read toasts and visibility right
     * after it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * Builds the expected validation toast with a newline after every message, the last included:
     * two ids with texts A and B give "A\nB\n".
     */
    private static String lines(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(a.getString(id)).append("\n");
        }
        return s.toString();
    }
}
