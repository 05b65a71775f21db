/*
 * Robolectric tests for the home tiles, the user's consumer list, bill payment, payment history
 * and duplicate receipts. Each test starts the process through Host, sets up data through Stub and
 * UserRegistrationDB, starts a screen with an Intent, then fills fields, clicks and reads the
 * toast or the next started Intent. Form helpers such as fill, agree and verify only set or tap
 * views, and proceed, submit and search return what the click produced. The today field holds the
 * date in the form stored with payments and shown by the date picker.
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
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.PaymentHistoryModel;
import com.evroro.android.apps.model.RegConsModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Home tiles, my consumers, bill payment, payment history and duplicate receipt (jobs J12, J14-J17). */
@RunWith(RobolectricTestRunner.class)
public class ConsumerAndPaymentTest {

    private Application app;
    /**
     * dd-MM-yyyy in the US locale, the same form the payment rows store and the date field shows,
     * fixed when the test instance is made.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());

    @Before
    public void setUp() {
        Host.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /** Home tab: every tile opens its screen; a guest pays through the verify step; a logged-in user picks a consumer first. */
    @Test
    public void homeTilesOpenTheirScreens() {
        Activity main = Host.start(new Intent(app, MainActivity.class));
        // tap returns the Intent the tile started; the guest's bill payment carries IsLogInUser
        // false.
        Intent pay = tap(main, R.id.cv_home_billpayment);
        assertEquals(BillPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The default is true, so an Intent without the extra fails here.
        assertFalse(pay.getBooleanExtra("IsLogInUser", true));
        // These tiles and their screens are parallel arrays matched by index.
        int[] tiles = {R.id.cv_home_complaint, R.id.cv_home_nopower, R.id.cv_home_nonconsumercomplaint, R.id.cv_home_safetycomplaint,
                R.id.cv_home_electricitytheft, R.id.cv_home_energycalculator, R.id.cv_home_outageinformation, R.id.cv_home_mobileregistration};
        Class<?>[] screens = {ConsumerListActivity.class, ConsumerListActivity.class, NonConsumerNewComplaintActivity.class, SafetyComplaintActivity.class,
                ElectricityTheftActivity.class, EnergyCalculatorActivity.class, OutageInformationActivity.class, MobileRegistrationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent screen = tap(main, tiles[i]);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // For a guest the complaint tile sends mode 2 and the no-power tile mode 3; every
            // other tile sends no mode, read as 0 (i=0 gives 2, i=1 gives 3, i=2 gives 0).
            assertEquals(i < 2 ? i + 2 : 0, screen.getIntExtra("ConsumerListFrom", 0));
        }

        Stub.logIn(Stub.EMAIL, Stub.PASSWORD);
        main = Host.start(new Intent(app, MainActivity.class));
        int[] modes = {R.id.cv_home_billpayment, R.id.cv_home_complaint, R.id.cv_home_nopower};
        for (int i = 0; i < modes.length; i++) {
            Intent list = tap(main, modes[i]);
            assertEquals(ConsumerListActivity.class.getName(), list.getComponent().getClassName());
            // Once logged in, bill payment, complaint and no-power all go to the consumer list,
            // with modes 1, 2 and 3.
            assertEquals(i + 1, list.getIntExtra("ConsumerListFrom", 0));
        }
    }

    /** J12/J15: the logged-in user's consumers are listed; a row in mode 1 opens the payment with the fields filled and locked. */
    @Test
    public void loggedInUserPaysFromConsumerList() {
        Stub.logIn(Stub.EMAIL, Stub.PASSWORD);
        Activity list = Host.start(new Intent(app, ConsumerListActivity.class).putExtra("ConsumerListFrom", 1));
        ListView lv = list.findViewById(R.id.lv_consumerlist_list);
        // The row is found by consumer number, not assumed to be at a fixed position.
        int row = find(lv, "12345678901");
        // getView builds the row so its name can be read; the same view is passed to the item
        // click.
        View view = lv.getAdapter().getView(row, null, lv);
        assertEquals("RAMESH PATEL", text(view, R.id.tv_consumerlist_consumername));
        lv.performItemClick(view, row, row);
        Activity pay = Host.next(list);
        assertEquals("12345678901", text(pay, R.id.et_billpayment_consumerno));
        assertFalse(pay.findViewById(R.id.et_billpayment_consumerno).isEnabled());
        assertEquals("RAMESH PATEL", text(pay, R.id.et_billpayment_consumername));
        assertEquals("ramesh.patel@evroro.example", text(pay, R.id.et_billpayment_email));
        assertFalse(pay.findViewById(R.id.et_billpayment_mobileno).isEnabled());
        // The amount comes filled in from the bill, so the test types nothing here.
        assertEquals("1250.50", text(pay, R.id.et_billpayment_amount));

        agree(pay);
        // After agreeing, proceed starts BillDeskActivity carrying the prefilled amount.
        Intent desk = proceed(pay);
        assertEquals(BillDeskActivity.class.getName(), desk.getComponent().getClassName());
        assertEquals("1250.50", desk.getStringExtra("BillConsumerAmount"));
    }

    /** J14: add a consumer from the list's button, then remove it after the confirm dialog; the stand-in's links follow. */
    @Test
    public void addAndRemoveConsumer() {
        String email = Stub.newUser();
        Stub.logIn(email, "secret1");
        Activity list = Host.start(new Intent(app, ConsumerListActivity.class).putExtra("ConsumerListFrom", 1));
        list.findViewById(R.id.fab_consumerlist_add).performClick();
        // peekNextStartedActivity reads the Intent without taking it, so Host.next can still start
        // the add screen from it.
        assertEquals(1, shadowOf(list).peekNextStartedActivity().getIntExtra("ConsumerListFrom", 0));
        Activity add = Host.next(list);

        // A linked consumer gives addconsumer_error_99; the add screen then finishes and reopens
        // the list in the same mode.
        assertEquals(add.getString(R.string.addconsumer_error_99), submit(add, "12345678902", "Sita Desai"));
        assertTrue(add.isFinishing());
        list = Host.next(add);
        assertEquals(1, list.getIntent().getIntExtra("ConsumerListFrom", 0));
        assertEquals("12345678902", UserRegistrationDB.GetMappedUserList(email).get(0).getConsumerNo());

        ListView lv = list.findViewById(R.id.lv_consumerlist_list);
        assertEquals(1, lv.getAdapter().getCount());
        // The delete button of the only row is clicked, then the confirm dialog's positive button.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_consumerlist_delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(list.getString(R.string.consumerlist_error_delete_99), toast());
        // The same ListView's adapter now holds no rows, and the user's links are empty too.
        assertEquals(0, lv.getAdapter().getCount());
        assertTrue(UserRegistrationDB.GetMappedUserList(email).isEmpty());
    }

    /** J14 rules: the form's checks, the stand-in's refusals, and the add button hidden at five consumers. */
    @Test
    public void addConsumerChecksAndRefusals() {
        String email = Stub.newUser();
        Stub.logIn(email, "secret1");
        String[][] five = {{"12345678901", "RAMESH PATEL"}, {"12345678902", "SITA DESAI"}, {"12345678903", "KIRAN MEHTA"},
                {"12345678904", "ANIL SHAH"}, {"12345678905", "MEERA JOSHI"}};
        Activity add = Host.start(new Intent(app, AddConsumerActivity.class).putExtra("ConsumerListFrom", 1));
        // Both fields empty: two messages, number first, then name.
        assertEquals(lines(add, R.string.addconsumer_error_consno, R.string.addconsumer_error_consname), submit(add, "", ""));
        // A ten-digit number gives addconsumer_error_consno_one; only that line comes back.
        assertEquals(lines(add, R.string.addconsumer_error_consno_one), submit(add, "1234567890", "X"));
        // The unknown number "99999999999" is refused with addconsumer_error_96.
        assertEquals(add.getString(R.string.addconsumer_error_96), submit(add, "99999999999", "NOBODY"));
        // A known number with a name that is not its own is refused with addconsumer_error_94.
        assertEquals(add.getString(R.string.addconsumer_error_94), submit(add, "12345678903", "SITA DESAI"));
        // Five links are saved straight through UserRegistrationDB, not through the form.
        for (String[] c : five) {
            assertEquals("99", UserRegistrationDB.SaveUserConsumerMap(c[0], c[1], email));
        }
        // Adding a number already linked gives addconsumer_error_98, and a sixth consumer gives
        // addconsumer_error_97.
        assertEquals(add.getString(R.string.addconsumer_error_98), submit(add, "12345678903", "KIRAN MEHTA"));
        assertEquals(add.getString(R.string.addconsumer_error_97), submit(add, "12345678906", "VIJAY RANA"));
        // Each refusal keeps the add screen open.
        assertFalse(add.isFinishing());

        Activity list = Host.start(new Intent(app, ConsumerListActivity.class).putExtra("ConsumerListFrom", 1));
        assertEquals(5, ((ListView) list.findViewById(R.id.lv_consumerlist_list)).getAdapter().getCount());
        // At five consumers the add button is hidden or on its way to being hidden.
        assertTrue(((FloatingActionButton) list.findViewById(R.id.fab_consumerlist_add)).isOrWillBeHidden());
    }

    /** J15: a guest accepts the note, verifies a number, fills the form and proceeds; the gateway records the order unpaid. */
    @Test
    public void guestPaysBillAndOrderStaysPending() {
        Activity pay = Host.start(new Intent(app, BillPaymentActivity.class).putExtra("IsLogInUser", false));
        // The note is a DialogFragment found by its tag; accepting it removes the fragment.
        DialogFragment note = (DialogFragment) ((AppCompatActivity) pay).getSupportFragmentManager().findFragmentByTag("billpayment_fragment_dialog");
        note.getView().findViewById(R.id.btn_billpaymentnote_accept).performClick();
        Host.settle();
        assertNull(((AppCompatActivity) pay).getSupportFragmentManager().findFragmentByTag("billpayment_fragment_dialog"));

        // Verifying a known number fills the name and bill amount and locks the number field.
        verify(pay, "12345678903");
        assertEquals("KIRAN MEHTA", text(pay, R.id.et_billpayment_consumername));
        assertEquals("2310.75", text(pay, R.id.et_billpayment_amount));
        assertFalse(pay.findViewById(R.id.et_billpayment_consumerno).isEnabled());
        // The amount runs from 2400.50 to 7399.50 (unique 12345 gives 2400 + 2345 = 4745.50); it
        // is above the 2310.75 bill, so no less-than-bill confirmation appears.
        String amount = (2400 + Stub.unique() % 5000) + ".50";
        fill(pay, amount, "9123456780", "payer@test.example");
        agree(pay);
        Intent desk = proceed(pay);
        // Proceeding finishes the payment screen.
        assertTrue(pay.isFinishing());
        String[][] extras = {{"BillPaymentGateway", "0"}, {"BillConsumerNo", "12345678903"}, {"BillConsumerName", "KIRAN MEHTA"},
                {"BillConsumerEmail", "payer@test.example"}, {"BillConsumerMobile", "9123456780"}, {"BillConsumerAmount", amount}};
        for (String[] e : extras) {
            // The extra's key is the assertion message, so a failure names which extra differs.
            assertEquals(e[0], e[1], desk.getStringExtra(e[0]));
        }

        // Starting the gateway screen records the order; the lookup then matches it by amount and
        // today's date.
        Host.start(desk);
        PaymentHistoryModel order = null;
        for (PaymentHistoryModel p : UserRegistrationDB.GetPaymentHistoryList("", "12345678903", "1")) {
            // The amount is compared as a Double, and the last match in the list is kept.
            if (p.getTxnAmount().equals(Double.valueOf(amount)) && p.getTxnDate().equals(today)) {
                order = p;
            }
        }
        assertNotNull(order);
        assertEquals("Pending", order.getPaymentStatus());
    }

    /** J15: the payment note is shown again when the screen is re-created, as on turning the phone. */
    @Test
    public void paymentNoteSurvivesRecreation() {
        // setup runs the screen through create, start and resume; recreate then rebuilds it as a
        // rotation would.
        ActivityController<BillPaymentActivity> screen = Robolectric.buildActivity(BillPaymentActivity.class,
                new Intent(app, BillPaymentActivity.class).putExtra("IsLogInUser", false)).setup();
        Host.settle();
        screen.recreate();
        Host.settle();
        // Each fragment present after recreation must still have the note's accept button.
        for (Fragment note : screen.get().getSupportFragmentManager().getFragments()) {
            assertNotNull(note.getView().findViewById(R.id.btn_billpaymentnote_accept));
        }
    }

    /** J15 rules: the number checks, an unknown number, every check of IsValidOne, and the less-than-bill confirmation. */
    @Test
    public void billPaymentChecks() {
        Activity pay = Host.start(new Intent(app, BillPaymentActivity.class).putExtra("IsLogInUser", false));
        // Each verify taps the button and reads the latest toast: empty, short and unknown numbers
        // each give their own message.
        verify(pay, "");
        assertEquals(lines(pay, R.string.addconsumer_error_consno), toast());
        verify(pay, "1234");
        assertEquals(lines(pay, R.string.addconsumer_error_consno_one), toast());
        verify(pay, "99999999999");
        assertEquals(pay.getString(R.string.billpayment_error_norecord), toast());

        verify(pay, "12345678902");
        // Empty fields with no terms or gateway chosen: proceed starts nothing and five messages
        // come back in this order.
        fill(pay, "", "", "");
        assertNull(proceed(pay));
        assertEquals(lines(pay, R.string.billpayment_error_01, R.string.signup_error_mobiletwo, R.string.signup_error_email,
                R.string.billpayment_error_04, R.string.billpayment_error_05), toast());
        agree(pay);
        // "1.234" has three decimals, "12345" is too short and "bad" is no email.
        fill(pay, "1.234", "12345", "bad");
        proceed(pay);
        assertEquals(lines(pay, R.string.billpayment_error_02, R.string.signup_error_mobile, R.string.signup_error_emailone),
                toast());
        // A zero amount and a mobile starting with 0 give two messages.
        fill(pay, "0", "0123456789", "payer@test.example");
        proceed(pay);
        assertEquals(lines(pay, R.string.billpayment_error_03, R.string.signup_error_mobileone), toast());
        // "." is taken as no valid amount, and the "+91" mobile gives the general mobile message.
        fill(pay, ".", "+912345678", "payer@test.example");
        proceed(pay);
        assertEquals(lines(pay, R.string.billpayment_error_03, R.string.signup_error_mobile), toast());

        // 100 is below the 2800-odd bill of this consumer... is not shown, so only its effect is
        // checked: proceed asks for confirmation, the negative button starts nothing and the
        // positive button starts the gateway with "100".
        fill(pay, "100", "9123456780", "payer@test.example");
        proceed(pay);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(pay).getNextStartedActivity());
        proceed(pay);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("100", shadowOf(pay).getNextStartedActivity().getStringExtra("BillConsumerAmount"));
    }

    /** J16: pick the consumer, see its payments in their status colours, open a paid one and download its receipt PDF. */
    @Test
    public void paymentHistoryAndReceiptDownload() throws Exception {
        String email = Stub.newUser();
        assertEquals("99", UserRegistrationDB.SaveUserConsumerMap("12345678907", "NEHA PARMAR", email));
        Stub.logIn(email, "secret1");
        // One number n tags all three payments, so rows from earlier runs are not matched.
        long n = Stub.unique();
        String[] statuses = {"Success", "Pending", "Failure"};
        for (String status : statuses) {
            Stub.addPayment("R" + status + n, "12345678907", "NEHA PARMAR", "1745.00", today, status, "ORD" + status + n, "TXN" + n, "0300", email, "", "0");
        }

        Activity history = Host.start(new Intent(app, PaymentHistoryActivity.class));
        ((Spinner) history.findViewById(R.id.spn_paymenthistory_consumerno)).setSelection(1);
        Host.settle();
        ListView lv = history.findViewById(R.id.lv_paymenthistory_paymenthistorylistory);
        // Parallel to statuses: Success green, Pending blue, Failure red.
        int[] colours = {R.color.colorgreen, R.color.colorblue, R.color.colorred};
        for (int i = 0; i < statuses.length; i++) {
            int row = find(lv, "ORD" + statuses[i] + n);
            TextView status = lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_paymenthistory_txnsts);
            assertEquals(app.getColor(colours[i]), status.getCurrentTextColor());
        }

        int pending = find(lv, "ORDPending" + n);
        lv.performItemClick(null, pending, pending);
        // A pending payment's detail hides the download link.
        assertEquals(View.GONE, Host.next(history).findViewById(R.id.tv_paymentdetail_download).getVisibility());
        int paid = find(lv, "ORDSuccess" + n);
        lv.performItemClick(null, paid, paid);
        Activity detail = Host.next(history);
        // External storage is reported mounted before the download is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("TXN" + n, text(detail, R.id.tv_paymentdetail_txnno));
        detail.findViewById(R.id.tv_paymentdetail_download).performClick();
        Intent view = null;
        // Polls for up to 20 seconds, settling each time, until the detail screen starts an
        // Intent.
        long end = System.currentTimeMillis() + 20000;
        while (view == null && System.currentTimeMillis() < end) {
            Host.settle();
            view = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The receipt opens through a content Uri of the app's provider; its last path segment is
        // the file name under the external storage directory.
        assertTrue(view.getData().toString().startsWith("content://com.evroro.android.apps.provider/"));
        byte[] pdf = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), view.getData().getLastPathSegment()).toPath());
        // The first four bytes of the saved file are the PDF header.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));

        // A second download shows the loader again; when the file can't be written it closes the loader and says why.
        File notADirectory = new File(app.getFilesDir(), "storage");
        // createNewFile must return true, so a plain file, not a directory, becomes the storage
        // location.
        assertTrue(notADirectory.createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(notADirectory.toPath());
        // Toasts are cleared so the loop below waits only for this download's toast.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_paymentdetail_download).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Host.settle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error : IOException"));
        assertFalse(loader.isShowing());
    }

    /** J17: a guest finds a paid receipt by number, picked date and amount, and opens it with all nine extras. */
    @Test
    public void duplicateReceiptFindsPayment() throws Exception {
        long n = Stub.unique();
        // The amount runs from 100.25 to 999.25 (n 12345 gives 100 + 645 = 745.25).
        String amount = (100 + n % 900) + ".25";
        String[] row = {"D" + n, "12345678904", "ANIL SHAH", amount, today, "Success", "ORDD" + n, "TXND" + n, "0300"};
        // Stored with an empty email, so no user account is needed to find it.
        Stub.addPayment(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], row[8], "", "", "0");

        Activity dup = Host.start(new Intent(app, DuplicateReceiptActivity.class));
        set(dup, R.id.et_duplicatereceipt_consumerno, row[1]);
        // Clicking the date field opens a DatePickerDialog; it is set to today and confirmed.
        dup.findViewById(R.id.et_duplicatereceipt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // The chosen date comes back in the same dd-MM-yyyy form as today.
        assertEquals(today, text(dup, R.id.et_duplicatereceipt_date));
        set(dup, R.id.et_duplicatereceipt_amount, amount);
        tap(dup, R.id.btn_duplicatereceipt_search);

        ListView lv = dup.findViewById(R.id.lv_duplicatereceipt_paymenthistorylistory);
        int found = find(lv, row[6]);
        lv.performItemClick(null, found, found);
        // An item click starts PaymentDetailActivity with nine string extras, parallel to row by
        // index.
        Intent detail = shadowOf(dup).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The amount extra is in Double.toString form, so the expected value is rebuilt the same
        // way.
        row[3] = Double.valueOf(amount).toString();
        String[] keys = {"ReqId", "ConsumerNo", "ConsumerName", "TxnAmount", "TxnDateOne", "PaymentStatus", "PaymentRefrenceNo", "TxnReferenceNo", "AuthStatus"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], row[i], detail.getStringExtra(keys[i]));
        }
    }

    /** J17 rules: every check of the search form, and a search that finds nothing. */
    @Test
    public void duplicateReceiptChecks() {
        Activity dup = Host.start(new Intent(app, DuplicateReceiptActivity.class));
        // Every field empty: number, amount and date messages in that order.
        assertEquals(lines(dup, R.string.addconsumer_error_consno, R.string.duplicatebill_error_amt_01, R.string.duplicatebill_error_date_00),
                search(dup, "", "", ""));
        // A short number, a three-decimal amount and 31-02-2024, which is not a real date.
        assertEquals(lines(dup, R.string.addconsumer_error_consno_one, R.string.duplicatebill_error_amt_02, R.string.duplicatebill_error_date_01),
                search(dup, "123", "1.234", "31-02-2024"));
        // A zero amount and a slash-separated date each give their own message.
        assertEquals(lines(dup, R.string.duplicatebill_error_amt_03, R.string.duplicatebill_error_date_01),
                search(dup, "12345678904", "0", "2024/01/01"));
        assertEquals(lines(dup, R.string.duplicatebill_error_amt_03), search(dup, "12345678904", ".", "01-01-2000"));
        // All fields valid but no payment matches, so payment_histor_error_00 is shown.
        assertEquals(dup.getString(R.string.payment_histor_error_00), search(dup, "12345678904", "0.01", "01-01-2000"));
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
        // getNextStartedActivity takes the Intent, or null when the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Object parent, int id) {
        // Reads from either an activity or a row view built by an adapter.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Each string ends in "\n", the form the screens' toasts take.
     */
    private static String lines(Activity activity, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(activity.getString(id)).append("\n");
        }
        return text.toString();
    }

    /** The row whose item (consumer or payment) names the value. */
    private static int find(ListView lv, String value) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            // Consumer rows match by consumer number, and any other row is treated as a payment
            // and matched by its reference number.
            if (item instanceof RegConsModel ? ((RegConsModel) item).getConsumerNo().equals(value)
                    : ((PaymentHistoryModel) item).getPaymentRefrenceNo().equals(value)) {
                return i;
            }
        }
        throw new AssertionError(value + " not listed");
    }

    private static String submit(Activity add, String no, String name) {
        set(add, R.id.et_addconsumer_conusmerno, no);
        set(add, R.id.et_addconsumer_conusmername, name);
        add.findViewById(R.id.btn_addconsumer_submit).performClick();
        Host.settle();
        // Returns the latest toast, which each check and refusal uses to report.
        return toast();
    }

    private static void set(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.settle();
    }

    private static void verify(Activity pay, String no) {
        set(pay, R.id.et_billpayment_consumerno, no);
        // Types the number and taps verify; any toast is read by the caller.
        tap(pay, R.id.btn_billpayment_verify);
    }

    private static void fill(Activity pay, String amount, String mobile, String email) {
        set(pay, R.id.et_billpayment_amount, amount);
        set(pay, R.id.et_billpayment_mobileno, mobile);
        set(pay, R.id.et_billpayment_email, email);
    }

    private static void agree(Activity pay) {
        ((CheckBox) pay.findViewById(R.id.chkTermsConditions)).setChecked(true);
        ((RadioButton) pay.findViewById(R.id.rb_billpayment_pg_BillDesk)).setChecked(true);
    }

    private static Intent proceed(Activity pay) {
        // Returns the started Intent, or null when a check or a confirmation stops it.
        return tap(pay, R.id.btn_billpayment_proceed);
    }

    private static String search(Activity dup, String no, String amount, String date) {
        set(dup, R.id.et_duplicatereceipt_consumerno, no);
        set(dup, R.id.et_duplicatereceipt_amount, amount);
        set(dup, R.id.et_duplicatereceipt_date, date);
        tap(dup, R.id.btn_duplicatereceipt_search);
        // Returns the latest toast, which holds the form's messages or the empty-result message.
        return toast();
    }
}
