/*
 * Drives the theft-report and mobile-registration screens through Robolectric: tests type into
 * fields, tap buttons (each tap followed by Host.settle), and read back the latest toast and which
 * step layout is visible. OTPs are read from the delivered-message log with Stub.lastOtp, so each
 * test gets a fresh mobile number from mobile() to avoid picking up a code sent in another test.
 * Expected error toasts are built by errors() from string ids in the order the form reports them.
 */
package com.evroro.android.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.fragment.CustomDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Electricity theft report (J23) and mobile number registration (J22), both OTP-verified. */
@RunWith(RobolectricTestRunner.class)
public class TheftAndMobileRegistrationTest {

    @Before
    public void setUp() {
        // Called before every test, ahead of any screen being opened.
        Host.startProcess();
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Only sets the text and does not settle; nothing is read until the next tap.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Settling after each click lets the toast and visibility changes the click causes be in place
     * before the caller asserts.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * True only for VISIBLE, so both INVISIBLE and GONE count as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the strings for the given ids, each followed by a newline, so errors(a, X, Y) gives
     * "X\nY\n", matching one combined toast.
     */
    private static String errors(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(a.getString(id)).append("\n");
        }
        return s.toString();
    }

    /**
     * Worked case: if unique() returns 123456789012, then 123456789012 % 1000000000 is 456789012,
     * and adding 7000000000 gives 7456789012. The modulo keeps every result at ten digits starting
     * with 7, which passes the forms' mobile rules.
     */
    private static String mobile() {
        return String.valueOf(7000000000L + Stub.unique() % 1000000000L);
    }

    private static void fillComplainant(Activity a, String mobile) {
        type(a, R.id.et_electricitytheft_complainantname, "Test Informer");
        type(a, R.id.et_electricitytheft_complainantaddress, "12 Ring Road");
        type(a, R.id.et_electricitytheft_complainantmobileno, mobile);
        type(a, R.id.et_electricitytheft_complainantemail, "informer@test.example");
    }

    /** Theft: a verified complainant reaches the suspect step. */
    private static Activity theftAtSuspectStep() throws Exception {
        // Shared set-up for suspect-step tests: the complainant is filled, an OTP is sent, and the
        // delivered code is typed back.
        Activity a = open(ElectricityTheftActivity.class);
        String mobile = mobile();
        fillComplainant(a, mobile);
        tap(a, R.id.btn_electricitytheft_sendotp);
        type(a, R.id.et_electricitytheft_otp, Stub.lastOtp(mobile));
        tap(a, R.id.btn_electricitytheft_submit);
        // Fails early if verification did not reveal the suspect step, so later checks start from
        // a known step.
        assertTrue(shown(a, R.id.ll_electricitytheft_three));
        return a;
    }

    /** J23: the theft note page is shown over the form on open; accepting closes it. */
    @Test
    public void theftNoteIsShownOnOpen() {
        Activity a = open(ElectricityTheftActivity.class);
        CustomDialogFragment note = (CustomDialogFragment) ((AppCompatActivity) a).getSupportFragmentManager()
                .findFragmentByTag("theftcomplaint_fragment_dialog");
        assertTrue(note.getDialog().isShowing());
        WebView page = note.getView().findViewById(R.id.wv_billpaymentnote);
        assertEquals("https://portal.example/theftcomplaintnote.php", shadowOf(page).getLastLoadedUrl());
        note.getView().findViewById(R.id.btn_billpaymentnote_accept).performClick();
        Host.settle();
        // After accepting, the dialog may be released or only dismissed, and either case passes.
        assertTrue(note.getDialog() == null || !note.getDialog().isShowing());
    }

    /** J23: OTP to the complainant's mobile, wrong OTP refused, suspect details saved by the stand-in, form reset. */
    @Test
    public void theftReportIsVerifiedAndSaved() throws Exception {
        Activity a = open(ElectricityTheftActivity.class);
        String mobile = mobile();
        fillComplainant(a, mobile);
        // Sending the OTP must give the success toast, swap step one for step two, and echo the
        // typed mobile number.
        tap(a, R.id.btn_electricitytheft_sendotp);
        assertEquals(a.getString(R.string.mobileregister_otp_error99), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.ll_electricitytheft_two));
        assertFalse(shown(a, R.id.ll_electricitytheft_one));
        assertEquals(mobile, text(a, R.id.tv_electricitytheft_mobileno));

        // A fixed code that is not the one sent must be refused and must keep the suspect step
        // hidden.
        type(a, R.id.et_electricitytheft_otp, "000000");
        tap(a, R.id.btn_electricitytheft_submit);
        assertEquals(a.getString(R.string.forgotpass_otp_errorinvalid), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.ll_electricitytheft_three));
        // The real code is read from the log after the refusal, so the earlier wrong attempt does
        // not stop verification.
        type(a, R.id.et_electricitytheft_otp, Stub.lastOtp(mobile));
        tap(a, R.id.btn_electricitytheft_submit);
        assertTrue(shown(a, R.id.ll_electricitytheft_three));

        type(a, R.id.et_electricitytheft_suspectname, "Suspect");
        type(a, R.id.et_electricitytheft_suspectaddress, "4 Mill Lane");
        type(a, R.id.et_electricitytheft_methodoftheft, "Hooking");
        tap(a, R.id.btn_electricitytheft_suspectsubmit);
        // A saved report gives the success toast and returns the form to step one.
        assertEquals(a.getString(R.string.elect_theft_error_99), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.ll_electricitytheft_one));
        assertFalse(shown(a, R.id.ll_electricitytheft_three));
        // Both complainant and suspect fields must be cleared, so a second report starts empty.
        assertEquals("", text(a, R.id.et_electricitytheft_complainantmobileno));
        assertEquals("", text(a, R.id.et_electricitytheft_suspectname));
    }

    /** J23 rules: complainant name, mobile (given, 10 digits, not starting with 0) and an optional valid email; no OTP otherwise. */
    @Test
    public void theftComplainantChecks() {
        Activity a = open(ElectricityTheftActivity.class);
        // With everything blank, only the name and mobile errors appear, because the email is
        // optional.
        tap(a, R.id.btn_electricitytheft_sendotp);
        assertEquals(errors(a, R.string.elect_theft_name, R.string.elect_theft_mobileno), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_electricitytheft_complainantname, "Test Informer");
        // Five digits fail the length rule.
        type(a, R.id.et_electricitytheft_complainantmobileno, "98765");
        tap(a, R.id.btn_electricitytheft_sendotp);
        assertEquals(errors(a, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        // This value is ten characters long but not ten digits, and it gets the same length
        // message.
        type(a, R.id.et_electricitytheft_complainantmobileno, "+919876543");
        tap(a, R.id.btn_electricitytheft_sendotp);
        assertEquals(errors(a, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        // Ten digits that start with 0 give a different message, reported together with the
        // email-format error.
        type(a, R.id.et_electricitytheft_complainantmobileno, "0987654321");
        type(a, R.id.et_electricitytheft_complainantemail, "not-an-email");
        tap(a, R.id.btn_electricitytheft_sendotp);
        assertEquals(errors(a, R.string.signup_error_mobileone, R.string.login_error_emailone), ShadowToast.getTextOfLatestToast());
        // Each refused attempt must leave the form on step one, with no OTP step shown.
        assertTrue(shown(a, R.id.ll_electricitytheft_one));
        assertFalse(shown(a, R.id.ll_electricitytheft_two));
    }

    /** J23 rules: suspect name, address and method of theft are required before the report is sent. */
    @Test
    public void theftSuspectChecks() throws Exception {
        Activity a = theftAtSuspectStep();
        // With all suspect fields empty, three messages appear in name, address, method order.
        tap(a, R.id.btn_electricitytheft_suspectsubmit);
        assertEquals(errors(a, R.string.elect_theft_suspectname, R.string.elect_theft_suspectaddress, R.string.elect_theft_methodoftheft),
                ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_electricitytheft_suspectname, "Suspect");
        // Filling only the name drops its message, keeps the other two, and leaves the suspect
        // step visible.
        tap(a, R.id.btn_electricitytheft_suspectsubmit);
        assertEquals(errors(a, R.string.elect_theft_suspectaddress, R.string.elect_theft_methodoftheft), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.ll_electricitytheft_three));
    }

    /**
     * Runs a full registration without an email, reading the real OTP for the given mobile.
     */
    private static void registerMobile(Activity a, String mobile) throws Exception {
        type(a, R.id.et_mobileregistration_conusmerno, "54321");
        type(a, R.id.et_mobileregistration_conusmername, "Harish Naik");
        type(a, R.id.et_mobileregistration_mobileno, mobile);
        tap(a, R.id.btn_mobileregistration_sendotp);
        type(a, R.id.et_mobileregistration_otp, Stub.lastOtp(mobile));
        tap(a, R.id.btn_mobileregistration_submit);
    }

    /** J22: OTP sent and checked, the registration saved by the stand-in, a repeat refused with its code's message, form reset. */
    @Test
    public void mobileIsRegisteredForConsumerOnce() throws Exception {
        Activity a = open(MobileRegistrationActivity.class);
        String mobile = mobile();
        type(a, R.id.et_mobileregistration_conusmerno, "54321");
        type(a, R.id.et_mobileregistration_conusmername, "Harish Naik");
        type(a, R.id.et_mobileregistration_mobileno, mobile);
        type(a, R.id.et_mobileregistration_email, "harish@test.example");
        tap(a, R.id.btn_mobileregistration_sendotp);
        // The success toast for sending the OTP must show, and both the OTP and submit layouts
        // must become visible.
        assertEquals(a.getString(R.string.mobileregister_otp_error99), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.ll_mobileregistration_two));
        assertTrue(shown(a, R.id.ll_mobileregistration_third));
        assertEquals(mobile, text(a, R.id.tv_mobileregistration_mobileno));

        // A wrong code is refused before the real one is tried.
        type(a, R.id.et_mobileregistration_otp, "000000");
        tap(a, R.id.btn_mobileregistration_submit);
        assertEquals(a.getString(R.string.forgotpass_otp_errorinvalid), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_mobileregistration_otp, Stub.lastOtp(mobile));
        tap(a, R.id.btn_mobileregistration_submit);
        // A successful save hides the OTP step and clears the consumer number and mobile fields.
        assertEquals(a.getString(R.string.mobileregister_save_error99), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.ll_mobileregistration_two));
        assertEquals("", text(a, R.id.et_mobileregistration_conusmerno));
        assertEquals("", text(a, R.id.et_mobileregistration_mobileno));

        // Registering the same mobile for the same consumer a second time must give the
        // save_error97 message, and the form must still reset to step one with empty fields.
        registerMobile(a, mobile);
        assertEquals(a.getString(R.string.mobileregister_save_error97), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.ll_mobileregistration_one));
        assertEquals("", text(a, R.id.et_mobileregistration_conusmername));
        assertEquals("", text(a, R.id.et_mobileregistration_otp));
    }

    /** J22 rules: consumer number of 5 or 11 digits, name, mobile (10 digits, not from 0), optional valid email. */
    @Test
    public void mobileRegistrationChecks() {
        Activity a = open(MobileRegistrationActivity.class);
        // With everything blank, the consumer number, name and mobile messages appear together,
        // and no email message appears.
        tap(a, R.id.btn_mobileregistration_sendotp);
        assertEquals(errors(a, R.string.addconsumer_error_consno, R.string.addconsumer_error_consname, R.string.signup_error_mobiletwo),
                ShadowToast.getTextOfLatestToast());
        // Seven digits is neither 5 nor 11, so the consumer number is refused alongside the short
        // mobile number.
        type(a, R.id.et_mobileregistration_conusmerno, "1234567");
        type(a, R.id.et_mobileregistration_conusmername, "Harish Naik");
        type(a, R.id.et_mobileregistration_mobileno, "98765");
        tap(a, R.id.btn_mobileregistration_sendotp);
        assertEquals(errors(a, R.string.addconsumer_error_consno_one, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        // Eleven digits is accepted, so only the mobile message remains.
        type(a, R.id.et_mobileregistration_conusmerno, "12345678901");
        type(a, R.id.et_mobileregistration_mobileno, "+919876543");
        tap(a, R.id.btn_mobileregistration_sendotp);
        assertEquals(errors(a, R.string.signup_error_mobile), ShadowToast.getTextOfLatestToast());
        // A mobile starting with 0 and a malformed email are reported together, and step two must
        // stay hidden.
        type(a, R.id.et_mobileregistration_mobileno, "0987654321");
        type(a, R.id.et_mobileregistration_email, "not-an-email");
        tap(a, R.id.btn_mobileregistration_sendotp);
        assertEquals(errors(a, R.string.signup_error_mobileone, R.string.signup_error_emailone), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.ll_mobileregistration_one));
        assertFalse(shown(a, R.id.ll_mobileregistration_two));
    }
}
