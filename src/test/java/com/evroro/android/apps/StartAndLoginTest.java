/*
 * Drives the start-up, login, guest, language and main-screen flows through Robolectric, with each
 * test calling Host.startProcess before anything else. Screens are started or launched through
 * Host, and the next screen is read back with Host.next. Results are checked against seed files
 * under stubs/data (charges.tsv, app.properties, complaint_types.tsv) and against login and
 * language state read through SharedPrefsUtil and LocaleHelper. The submit, choose and tab helpers
 * perform a UI action, then call Host.settle before the caller reads toasts, visibility or the
 * next screen.
 */
package com.evroro.android.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evroro.android.apps.dal.ChargesDB;
import com.evroro.android.apps.dal.NatureOfComplainDB;
import com.evroro.android.apps.dal.SyncDetailDB;
import com.evroro.android.apps.fragment.AboutFragment;
import com.evroro.android.apps.fragment.AccountFragment;
import com.evroro.android.apps.fragment.ContactFragment;
import com.evroro.android.apps.fragment.HomeFragment;
import com.evroro.android.apps.model.ChargesModel;
import com.evroro.android.apps.model.NatureOfComplainModel;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.SharedPrefsUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/** Start-up sync, login, guest, language and the main screen's tabs (jobs J1-J5, L3). */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Reassigned in setUp for every test and used as the context for local database and preference
     * reads.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before the application is fetched and before any screen is launched in the test.
        Host.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /** J1/J2/L3: a fresh install downloads every charge slab and goes to Login; a later launch syncs "99" and a logged-in user lands on Main. */
    @Test
    public void firstLaunchDownloadsChargesThenSecondLaunchGoesStraightOn() throws Exception {
        Activity splash = Host.launch();
        // The splash screen must be finishing after Host.wait(3) and hand over to Login, because
        // nobody is logged in yet.
        Host.wait(3);
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class, Host.next(splash).getClass());

        List<ChargesModel> charges = ChargesDB.GetChargesListFromLocalDB(app);
        // Counts only the data rows of the seed file by skipping blank lines, lines starting with
        // # and the header line starting with TariffCode. For example, a header, one comment and
        // 40 rows give 40, which must equal the number of charges stored locally.
        long seeded = Files.readAllLines(Paths.get("stubs/data/charges.tsv"), StandardCharsets.UTF_8).stream()
                .filter(l -> !l.isEmpty() && !l.startsWith("#") && !l.startsWith("TariffCode")).count();
        assertEquals(seeded, charges.size());
        // The locally stored sync detail must carry the same ChargeChangeDate as the seed settings
        // file, and try-with-resources closes the stream even if load throws.
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/data/app.properties")) {
            settings.load(in);
        }
        assertEquals(settings.getProperty("ChargeChangeDate"), SyncDetailDB.GetSyncDetailFromLocalDB(app).getChargeChangeDate());

        // Logging in before the second launch is what makes the splash route to Main instead of
        // Login.
        Stub.logIn(Stub.EMAIL, Stub.PASSWORD);
        splash = Host.launch();
        Host.wait(3);
        assertEquals(MainActivity.class, Host.next(splash).getClass());
        // Comparing id lists checks that the second launch leaves the same charge ids in the same
        // order, which equal counts alone would not show.
        assertEquals(ids(charges), ids(ChargesDB.GetChargesListFromLocalDB(app)));
    }

    /** J3: the seeded user logs in and lands on Main; a wrong password shows login_error_failed. */
    @Test
    public void logInOpensMainAndWrongPasswordIsRefused() {
        Activity login = Host.start(new Intent(app, LoginActivity.class));
        // The unique suffix keeps the wrong password from matching any stored one, so the failure
        // toast is expected and no login may be stored.
        submit(login, Stub.EMAIL, "wrong" + Stub.unique());
        assertEquals(login.getString(R.string.login_error_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsUtil.getInstance().isLoggedIn(app));

        // The same Login screen is reused, so a refused attempt must not stop a later correct one
        // from succeeding.
        submit(login, Stub.EMAIL, Stub.PASSWORD);
        assertTrue(SharedPrefsUtil.getInstance().isLoggedIn(app));
        assertEquals(Stub.EMAIL, SharedPrefsUtil.getInstance().getLoggedInUserEmail(app));
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class, Host.next(login).getClass());
    }

    /** J3 rules: empty email, invalid email and empty password are each reported and nothing is sent. */
    @Test
    public void loginFormChecks() {
        Activity login = Host.start(new Intent(app, LoginActivity.class));
        // With both fields empty, both messages appear in one toast, email first, each followed by
        // a newline.
        submit(login, "", "");
        assertEquals(login.getString(R.string.login_error_email) + "\n" + login.getString(R.string.login_error_password) + "\n",
                ShadowToast.getTextOfLatestToast());
        // A malformed address with a non-empty password reports only the email-format error.
        submit(login, "not-an-email", "x");
        assertEquals(login.getString(R.string.login_error_emailone) + "\n", ShadowToast.getTextOfLatestToast());
        submit(login, Stub.EMAIL, "");
        assertEquals(login.getString(R.string.login_error_password) + "\n", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsUtil.getInstance().isLoggedIn(app));
        // Asserting null means none of the three refused attempts may start another screen.
        assertNull(Host.next(login));
    }

    /** J4: "skip" opens Main as a guest and Login finishes. */
    @Test
    public void skipContinuesAsGuest() {
        Activity login = Host.start(new Intent(app, LoginActivity.class));
        // Skip must finish Login and open Main without storing a logged-in user.
        login.findViewById(R.id.tv_login_skip).performClick();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class, Host.next(login).getClass());
        assertFalse(SharedPrefsUtil.getInstance().isLoggedIn(app));
    }

    /** J5: Gujarati and back from Login's dialog; the choice persists, the screens restart in it, complaint types come in Gujarati. */
    @Test
    public void changeLanguageFromLogin() {
        Activity login = Host.start(new Intent(app, LoginActivity.class));
        // Item 1 of the dialog is Gujarati here and item 0 is English further down, as the
        // asserted language codes show.
        login.findViewById(R.id.tv_login_changelanguage).performClick();
        Activity again = choose(login, 1);
        assertEquals("gu", LocaleHelper.getLanguage(app));
        assertTrue(again instanceof LoginActivity);
        // Complaint types loaded for the current language with flags Y and N must equal, in order,
        // the Gujarati rows that types reads from the seed file.
        assertEquals(types("gu"), names(NatureOfComplainDB.GetNatureOfComplainModel("Y", "N", LocaleHelper.getLanguage(app))));
        assertEquals(Arrays.asList("લૉગ ઇન", "પાસવર્ડ ભૂલી ગયા?", "સાઇન અપ", "છોડો", "ભાષા પસંદ કરો"), loginTexts(again));
        // navigation presses Skip on this Login, which leaves it finishing.
        assertEquals(Arrays.asList("હોમ", "સંપર્ક", "એકાઉન્ટ", "વિશે"), navigation(again));

        // A new Login is started because the previous one was left finishing by the Skip inside
        // navigation.
        again = Host.start(new Intent(app, LoginActivity.class));
        again.findViewById(R.id.tv_login_changelanguage).performClick();
        Activity english = choose(again, 0);
        assertTrue(english instanceof LoginActivity);
        assertEquals("en", LocaleHelper.getLanguage(app));
        // The English labels are checked in the fixed order that loginTexts reads them.
        assertEquals(Arrays.asList("Login", "Forgot password?", "Sign up", "Skip", "Choose Language"), loginTexts(english));
        assertEquals(Arrays.asList("Home", "Contact", "Account", "About"), navigation(english));
    }

    /**
     * Reads labels in a fixed order (login button, forgot password, sign up, skip, change
     * language), and the expected lists in the tests follow that order.
     */
    private static List<String> loginTexts(Activity login) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.btn_login_login, R.id.tv_login_forgotpassword, R.id.tv_login_signup, R.id.tv_login_skip, R.id.tv_login_changelanguage}) {
            texts.add(((TextView) login.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Skips from Login to Main and reads the bottom navigation's titles. */
    private static List<String> navigation(Activity login) {
        // Pressing Skip is a side effect: the Login passed in ends up finishing, so callers must
        // start a fresh Login before using the language dialog again.
        login.findViewById(R.id.tv_login_skip).performClick();
        Menu menu = ((BottomNavigationView) Host.next(login).findViewById(R.id.navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** J5: Gujarati and back from Main's menu; the choice persists and Main restarts. */
    @Test
    public void changeLanguageFromMainMenu() {
        // performIdentifierAction triggers the toolbar's language item as a tap would, opening the
        // dialog that choose then reads.
        Activity main = Host.start(new Intent(app, MainActivity.class));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.navigation_language, 0);
        Activity again = choose(main, 1);
        assertEquals("gu", LocaleHelper.getLanguage(app));
        assertTrue(again instanceof MainActivity);

        ((Toolbar) again.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.navigation_language, 0);
        // choose checks that the old Main is finishing and returns the restarted screen, which
        // must again be Main.
        assertTrue(choose(again, 0) instanceof MainActivity);
        assertEquals("en", LocaleHelper.getLanguage(app));
    }

    /** Main: the bottom navigation puts Home, Contact, Account and About in the frame. */
    @Test
    public void bottomNavigationSwitchesTabs() {
        AppCompatActivity main = (AppCompatActivity) Host.start(new Intent(app, MainActivity.class));
        // Passing 0 selects nothing and only reads the frame, so this check sees the fragment Main
        // shows by itself. The last call switches back to Home from About.
        assertTrue(tab(main, 0) instanceof HomeFragment);
        assertTrue(tab(main, R.id.navigation_contact) instanceof ContactFragment);
        assertTrue(tab(main, R.id.navigation_account) instanceof AccountFragment);
        assertTrue(tab(main, R.id.navigation_about) instanceof AboutFragment);
        assertTrue(tab(main, R.id.navigation_home) instanceof HomeFragment);
    }

    /** Account tab: logged-out rows for a guest, logged-in rows for a user. */
    @Test
    public void accountRowsFollowLoginState() {
        // The account tab is opened with no login stored, so a guest's rows are checked.
        View guest = tab((AppCompatActivity) Host.start(new Intent(app, MainActivity.class)), R.id.navigation_account).getView();
        // Privacy policy must be visible for a guest but is not checked for a user, while payment
        // history is checked only for a user.
        for (int id : new int[]{R.id.ll_login, R.id.ll_complaints_track, R.id.ll_duplicatereceipt, R.id.ll_privacypolicy}) {
            assertEquals(View.VISIBLE, guest.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.ll_logout, R.id.ll_profile, R.id.ll_complaints, R.id.ll_changepassword, R.id.ll_deactivate}) {
            assertEquals(View.GONE, guest.findViewById(id).getVisibility());
        }

        // After logging in, a new Main is started so the account tab is built with the logged-in
        // state.
        Stub.logIn(Stub.EMAIL, Stub.PASSWORD);
        View user = tab((AppCompatActivity) Host.start(new Intent(app, MainActivity.class)), R.id.navigation_account).getView();
        for (int id : new int[]{R.id.ll_logout, R.id.ll_profile, R.id.ll_paymenthistory, R.id.ll_complaints, R.id.ll_changepassword, R.id.ll_deactivate}) {
            assertEquals(View.VISIBLE, user.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.ll_login, R.id.ll_complaints_track, R.id.ll_duplicatereceipt}) {
            assertEquals(View.GONE, user.findViewById(id).getVisibility());
        }
    }

    /** Terms and Privacy open from Sign-up's links and from the Account rows. */
    @Test
    public void termsAndPrivacyOpen() {
        Activity signUp = Host.start(new Intent(app, SignUpActivity.class));
        // Both screens are started before any click, and Main is taken from the account view's
        // context so Host.next can be asked about it.
        View account = tab((AppCompatActivity) Host.start(new Intent(app, MainActivity.class)), R.id.navigation_account).getView();
        Activity main = (Activity) account.getContext();
        signUp.findViewById(R.id.tvTerms).performClick();
        assertEquals(TermsConditions.class, Host.next(signUp).getClass());
        signUp.findViewById(R.id.tvPrivacy).performClick();
        assertEquals(PrivacyPolicyActivity.class, Host.next(signUp).getClass());
        account.findViewById(R.id.ll_termsandcondition).performClick();
        assertEquals(TermsConditions.class, Host.next(main).getClass());
        account.findViewById(R.id.ll_privacypolicy).performClick();
        assertEquals(PrivacyPolicyActivity.class, Host.next(main).getClass());
    }

    /**
     * Sets both fields, clicks Login, then settles so the toast and any started screen are in
     * place before the caller asserts.
     */
    private static void submit(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login_login).performClick();
        Host.settle();
    }

    /** Picks an item of the language dialog; returns the restarted screen after checking the old one finished. */
    private static Activity choose(Activity from, int item) {
        // The newest dialog must be the language list, or the test fails here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = dialog.getListView();
        // Passing the adapter's view for the position mimics a tap on that row, with item used as
        // both position and row id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        Host.settle();
        // The old screen must already be finishing before the screen started after it is returned.
        assertTrue(from.isFinishing());
        return Host.next(from);
    }

    private static Fragment tab(AppCompatActivity main, int item) {
        // Item 0 means leave the selection alone; any other value is a menu id passed to
        // setSelectedItemId, and the fragment then in R.id.frame is returned.
        if (item != 0) {
            ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
            Host.settle();
        }
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static List<Integer> ids(List<ChargesModel> charges) {
        // Keeps only the ids, in list order, so two loads can be compared row for row.
        return charges.stream().map(ChargesModel::getId).collect(Collectors.toList());
    }

    private static List<String> names(List<NatureOfComplainModel> types) {
        // Keeps only the complaint type text, in list order, so the comparison with types ignores
        // every other field.
        List<String> names = new ArrayList<>();
        for (NatureOfComplainModel type : types) {
            names.add(type.getComplaintType());
        }
        return names;
    }

    /** The active, non-safety complaint types that the stand-in holds for a language. */
    private static List<String> types(String language) {
        try {
            // A row counts only if it splits into exactly six tab-separated columns, column 1
            // equals the language, column 4 is Y and column 5 is N; column 2 is kept. Lines with
            // any other number of columns are dropped.
            return Files.readAllLines(Paths.get("stubs/data/complaint_types.tsv"), StandardCharsets.UTF_8).stream()
                    .map(l -> l.split("\t")).filter(c -> c.length == 6 && c[1].equals(language) && c[4].equals("Y") && c[5].equals("N"))
                    .map(c -> c[2]).collect(Collectors.toList());
        } catch (Exception e) {
            // Turns any read failure into an AssertionError so callers inside assertions need no
            // throws clause and the test fails.
            throw new AssertionError(e);
        }
    }
}
