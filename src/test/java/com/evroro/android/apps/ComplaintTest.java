/*
 * Robolectric tests that drive the complaint screens end to end: each test builds the logged-in
 * user and the consumer links it needs, starts a screen through Host with an Intent, and works its
 * views by id with clicks, spinner picks, dialog buttons and gallery results. Each then reads the
 * stored complaint back through ComplainDB.GetAllComplainDetailsByComplainNo to check what the
 * screen sent. The small static helpers at the end share no state; only the app field carries from
 * setUp into a test and into the photo helpers.
 */
package com.evroro.android.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evroro.android.apps.dal.ComplainDB;
import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.AreaModel;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.model.DistrictModel;
import com.evroro.android.apps.model.NatureOfComplainModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.model.TalukaModel;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Complaints: no power, for my consumer with a photo, non-consumer, safety, lists, cancel, detail and track (J13, J18-J21).
 * Photos decode for real (NATIVE), so a file that is no image gives no bitmap, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintTest {
    /**
     * Set fresh in setUp for every test; photo() and notAnImage() write their files under its
     * files directory, and it is the context for each Intent.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called before the application is fetched, so each test reads the application only after
        // Host.startProcess has run.
        Host.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /** J13: no-power mode asks whether I am at the place; tapping my consumer registers a No Power complaint with that answer and shows the stand-in's answer. */
    @Test
    public void noPowerComplaintShowsTheAnswer() {
        userWith("12345678903", "KIRAN MEHTA");
        // Mode 3 is what the home screen's no-power tile sends to a guest (see
        // homeTilesOpenTheirScreens), so the at-place question shows on the list itself and is
        // answered just below.
        Activity list = Host.start(new Intent(app, ConsumerListActivity.class).putExtra("ConsumerListFrom", 3));
        // The negative button is the "not at the place" answer, stored as "N" in IsAtLocation and
        // checked at the end.
        answer(DialogInterface.BUTTON_NEGATIVE);
        ((ListView) list.findViewById(R.id.lv_consumerlist_list)).performItemClick(null, 0, 0);
        Host.settle();
        // alert() returns the newest dialog that is still showing, so the at-place question,
        // already dismissed, is skipped.
        AlertDialog dialog = alert();
        assertEquals(list.getString(R.string.home_nopower_title), text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        // Captures the run of non-space characters at the end of the message, after "Complaint No
        // : ", which is the number the lookup below needs.
        Matcher no = Pattern.compile("Complaint No : (\\S+)$").matcher(text(dialog.findViewById(android.R.id.message)));
        assertTrue(no.find());
        ComplainModel c = detail(no.group(1));
        assertEquals("12345678903", c.getConsumerNo());
        // Type 1 is what the no-power path records; the "Low Voltage" form complaint in the next
        // test records type 2.
        assertEquals(Integer.valueOf(1), c.getComplainTypeId());
        assertEquals("N", c.getIsAtLocation());
        // The same name the safety form shows for a user made by Stub.newUser, so the complainant
        // is the logged-in user, not the consumer.
        assertEquals("Test User", c.getComplainantName());
        assertEquals(SharedPrefsUtil.getInstance().getLoggedInUserId(app), c.getUserMasterId());
    }

    /** J18: from my consumer list to the form, answer "not at location", pick a gallery photo (uploaded), submit: number shown, photo stored and sent; the next one goes without it. */
    @Test
    public void complaintForMyConsumerWithPhoto() throws Exception {
        userWith("12345678904", "ANIL SHAH");
        // This consumer is used by every run, so open complaints left by earlier runs are
        // cancelled before a new one is filed.
        closeOpen("12345678904");
        Activity list = Host.start(new Intent(app, ConsumerListActivity.class).putExtra("ConsumerListFrom", 2));
        // In mode 2 no dialog is left showing on the list; the at-place question appears on the
        // form instead and is answered there.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        ((ListView) list.findViewById(R.id.lv_consumerlist_list)).performItemClick(null, 0, 0);
        Activity form = Host.next(list);
        assertEquals("12345678904", text(form, R.id.new_complaint_consumer_number));
        // The mobile field is filled from the consumer row and locked, so the test never types a
        // mobile here.
        assertFalse(form.findViewById(R.id.new_complaint_consumer_mobile).isEnabled());
        answer(DialogInterface.BUTTON_NEGATIVE);
        type(form, R.id.spnNatureOfComplaint, "Low Voltage");
        set(form, R.id.new_complaint_exactlocation, "Near the water tank");
        set(form, R.id.new_complaint_desc, "Lights flicker every evening");

        // A text file is picked first: with native graphics it decodes to no bitmap, so the
        // ImageView must stay empty before the real PNG is picked.
        gallery(form, R.id.btnUSSgallery, notAnImage());
        assertNull(((ImageView) form.findViewById(R.id.imgUSSphoto)).getDrawable());
        gallery(form, R.id.btnUSSgallery, photo());

        // Submitting registers the complaint; the form then shows "Your Complaint Number is : "
        // plus the number, which number() strips.
        click(form, R.id.btn_new_complaint_submit);
        String number = number(form, R.id.new_complaint_number);
        // The toast is newcomplain_save_error_05, then the number, then a period.
        assertEquals(form.getString(R.string.newcomplain_save_error_05) + number + ".", ShadowToast.getTextOfLatestToast());
        ComplainModel c = detail(number);
        assertEquals("12345678904", c.getConsumerNo());
        assertEquals(Integer.valueOf(2), c.getComplainTypeId());
        assertEquals("N", c.getIsAtLocation());
        assertEquals("Near the water tank", c.getExactLocation());
        // The stored photo name is passed as the assertion message, so a failure shows the name
        // that was actually stored.
        assertTrue(c.getPhotoFilenameOne(), c.getPhotoFilenameOne().startsWith("CP"));
        // The photo must have reached the uploads folder kept under the directory named by the
        // stubs.state system property, with a size above zero.
        assertTrue(Paths.get(System.getProperty("stubs.state"), "uploads", c.getPhotoFilenameOne()).toFile().length() > 0);

        // A second submit with no new pick; its empty photo name shows the earlier photo is not
        // sent again.
        type(form, R.id.spnNatureOfComplaint, "Meter Related");
        click(form, R.id.btn_new_complaint_submit);
        assertEquals("", detail(number(form, R.id.new_complaint_number)).getPhotoFilenameOne());
    }

    /** J5/J18 rules: types come in the chosen language (gu); each form check gives its English message and nothing is sent. */
    @Test
    public void complaintFormChecksInGujarati() {
        // The locale is set before the form starts, so the complaint types load in Gujarati; the
        // Gujarati "Low Voltage" name picked below proves it.
        LocaleHelper.setLocale(app, "gu");
        // Started straight with extras instead of from a list; the number "54321" is shown
        // left-padded with zeros to eleven digits and the name in upper case.
        Activity form = Host.start(new Intent(app, NewComplaintActivity.class).putExtra("ConsumerNo", "54321")
                .putExtra("ConsumerName", "harish naik").putExtra("ConsumerEmail", "").putExtra("ConsumerMobile", ""));
        // The positive answer to the at-place question.
        answer(DialogInterface.BUTTON_POSITIVE);
        Spinner types = form.findViewById(R.id.spnNatureOfComplaint);
        // Five complaint types, the same count the non-consumer form loads.
        assertEquals(5, types.getAdapter().getCount());
        assertEquals("00000054321", text(form, R.id.new_complaint_consumer_number));
        assertEquals("HARISH NAIK", text(form, R.id.new_complaint_consumer_name));
        // All fields empty and no type picked: four messages, each ending in a newline, in the
        // order the form checks them.
        submit(form, "", "", "", "");
        assertEquals("Please select Complaint Type.\nPlease enter Consumer Number.\nPlease enter Consumer Name.\nPlease enter Mobile Number.\n",
                ShadowToast.getTextOfLatestToast());
        type(form, R.id.spnNatureOfComplaint, "ઓછું વોલ્ટેજ");
        // "98765" is too short and 451 characters is over the limit, so both messages come back
        // together.
        submit(form, "00000054321", "HARISH NAIK", "98765", new String(new char[451]).replace('\0', 'x'));
        assertEquals("Please enter valid Mobile Number.\nDescription must be less than 450 character.\n", ShadowToast.getTextOfLatestToast());
        // Exactly 450 characters passes the length check, but a mobile beginning with 0 is still
        // refused.
        submit(form, "00000054321", "HARISH NAIK", "0987654321", new String(new char[450]).replace('\0', 'x'));
        assertEquals("Please enter valid Mobile Number.\n", ShadowToast.getTextOfLatestToast());
        // A mobile with a "+91" prefix is refused as well.
        submit(form, "00000054321", "HARISH NAIK", "+919876543", "");
        assertEquals("Please enter valid Mobile Number.\n", ShadowToast.getTextOfLatestToast());
        // The number field is still empty, so none of the submits above registered a complaint.
        assertEquals("", text(form, R.id.new_complaint_number));
    }

    /** J19: types and districts load, district then taluka load their lists, the complaint is registered at that place with its photo; the next one goes without it. */
    @Test
    public void nonConsumerComplaintThroughThePlaceChain() throws Exception {
        Activity form = Host.start(new Intent(app, NonConsumerNewComplaintActivity.class));
        // The positive answer to the at-place question.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, ((Spinner) form.findViewById(R.id.spnNatureOfComplaint_non)).getAdapter().getCount());
        gallery(form, R.id.btnUSSgallery_non, notAnImage());
        assertNull(((ImageView) form.findViewById(R.id.imgUSSphoto_non)).getDrawable());
        gallery(form, R.id.btnUSSgallery_non, photo());
        // The photo is picked once, before the loop: the first pass must send it and the second
        // must not.
        for (boolean withPhoto : new boolean[]{true, false}) {
            // District, taluka and area are picked again on each pass before filling the form.
            place(form, R.id.spnUSSDistrict, R.id.spnUSSTaluka, R.id.spnUSSArea);
            type(form, R.id.spnNatureOfComplaint_non, "No Power");
            set(form, R.id.new_complaint_consumer_name_non, "Passer By");
            set(form, R.id.new_complaint_consumer_mobile_non, "9898989898");
            set(form, R.id.new_complaint_exactlocation_non, "Gate 3");
            click(form, R.id.btn_new_complaint_submit_non);
            ComplainModel c = detail(number(form, R.id.new_complaint_number_non));
            // The place is joined to the typed location with ", " in the order exact, area,
            // taluka, district: "Gate 3" + "Vapi GIDC" + "Vapi" + "Valsad".
            assertEquals("Gate 3, Vapi GIDC, Vapi, Valsad", c.getExactLocation());
            // Non-consumer complaints carry identifier "1"; safety complaints carry "0".
            assertEquals("1", c.getComplainIdentifier());
            assertEquals(withPhoto, !c.getPhotoFilenameOne().isEmpty());
        }
    }

    /** J20/J21: a logged-in user's name and mobile are locked, a safety complaint is registered with its photo and shows in the user's safety list; the next one goes without it. */
    @Test
    public void safetyComplaintAndTheUsersSafetyList() throws Exception {
        // A brand-new user, so the safety list read at the end holds only the two complaints filed
        // here.
        Stub.logIn(Stub.newUser(), "secret1");
        Activity form = Host.start(new Intent(app, SafetyComplaintActivity.class));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Test User", text(form, R.id.new_complaint_consumer_name_safety));
        assertEquals(SharedPrefsUtil.getInstance().getLoggedInUserMobile(app), text(form, R.id.new_complaint_consumer_mobile_safety));
        // Both fields are disabled, so the logged-in user's name and mobile are what get sent.
        assertFalse(form.findViewById(R.id.new_complaint_consumer_name_safety).isEnabled());
        assertFalse(form.findViewById(R.id.new_complaint_consumer_mobile_safety).isEnabled());
        // The safety form loads four types, one fewer than the other complaint forms.
        assertEquals(4, ((Spinner) form.findViewById(R.id.spnNatureOfComplaint_safety)).getAdapter().getCount());
        gallery(form, R.id.btnUSSgallery_safety, notAnImage());
        assertNull(((ImageView) form.findViewById(R.id.imgUSSphoto_safety)).getDrawable());
        gallery(form, R.id.btnUSSgallery_safety, photo());
        place(form, R.id.spnUSSDistrict_safety, R.id.spnUSSTaluka_safety, R.id.spnUSSArea_safety);
        type(form, R.id.spnNatureOfComplaint_safety, "Wire Snapped");
        click(form, R.id.btn_new_complaint_submit_safety);
        String number = number(form, R.id.new_complaint_number_safety);
        assertEquals("0", detail(number).getComplainIdentifier());
        // Photo names start with "CP", as in the consumer form test.
        assertTrue(detail(number).getPhotoFilenameOne().startsWith("CP"));
        // The place and type are picked again before the second, photo-less submit.
        place(form, R.id.spnUSSDistrict_safety, R.id.spnUSSTaluka_safety, R.id.spnUSSArea_safety);
        type(form, R.id.spnNatureOfComplaint_safety, "Wire Snapped");
        click(form, R.id.btn_new_complaint_submit_safety);
        String next = number(form, R.id.new_complaint_number_safety);
        assertEquals("", detail(next).getPhotoFilenameOne());

        Activity safety = Host.start(new Intent(app, SafetyComplaintsActivity.class));
        Adapter rows = ((ListView) safety.findViewById(R.id.lv_complaintlist_safetycomplaintlist)).getAdapter();
        // Exactly the two complaints just filed, newest first: the second at row 0, the first at
        // row 1.
        assertEquals(2, rows.getCount());
        assertEquals(next, ((ComplainModel) rows.getItem(0)).getComplainNo());
        assertEquals(number, ((ComplainModel) rows.getItem(1)).getComplainNo());
    }

    /** J21: cancel an open complaint from my list; it leaves the list, shows in the closed list, and its detail shows history and the close date. */
    @Test
    public void cancelOpenComplaintThenSeeItClosedWithHistory() {
        userWith("12345678905", "MEERA JOSHI");
        closeOpen("12345678905");
        // Filed straight through ComplainDB for the logged-in user, so the returned number can be
        // looked up in the screen's list.
        String number = ComplainDB.ComplaintRegister("12345678905", "MEERA JOSHI", "9876500005", "3", "Meter room", "Meter stopped", "",
                "", "", "Y", "1", SharedPrefsUtil.getInstance().getLoggedInUserId(app));
        Activity open = Host.start(new Intent(app, ComplaintsActivity.class));
        // The rows appear only after this consumer is chosen in the screen's spinner; listFor
        // makes that pick.
        ListView rows = listFor(open, "12345678905");
        int row = indexOf(rows, number);
        // getView builds a fresh row for that position, and its cancel button's click is what asks
        // for confirmation.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_list_complaintlist_cancel).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer confirms the cancel; the toast is complaintdetail_user_error_01.
        assertEquals(open.getString(R.string.complaintdetail_user_error_01), ShadowToast.getTextOfLatestToast());
        // The same ListView is read again and the number is gone from it; indexOf returns -1 both
        // when the row is missing and when there is no adapter.
        assertEquals(-1, indexOf(rows, number));
        ComplainModel c = detail(number);
        // Status "C" for the cancelled complaint; its close date is used below.
        assertEquals("C", c.getComplainStatus());

        Activity closed = Host.start(new Intent(app, ClosedComplaintsActivity.class));
        rows = listFor(closed, "12345678905");
        row = indexOf(rows, number);
        assertTrue(row >= 0);
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_list_complaintlist_track).performClick();
        // The track button only queues an Intent, so the detail screen is started from it here.
        Activity detail = Host.start(shadowOf(app).getNextStartedActivity());
        assertEquals("Complaint No : " + number, text(detail, R.id.tv_complaintdetailuser_compno));
        assertEquals("Closed", text(detail, R.id.tv_complaintdetailuser_status));
        // The close date is shown as the timestamp formatted by GeneralMethods with "-" as the
        // separator.
        assertEquals("Closed On : " + GeneralMethods.getFormattedDateFromTimeStampOne(c.getComplainCloseDate(), "-"),
                text(detail, R.id.tv_complaintdetailuser_datetime_closed));
        // The history list shows exactly two entries for the complaint filed and then cancelled.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_complaintdetailhistoryuser_list)).getAdapter().getCount());
    }

    /** J21: logged out, a complaint number opens its detail; an empty number is asked for; an unknown one is refused and leads back to track. */
    @Test
    public void trackComplaintWhenLoggedOut() {
        // Filed with no user id, so it can be found by number alone while logged out.
        String number = ComplainDB.ComplaintRegisterNonConsumer("Passer By", "9898989898", "2", "Bus stop", "", "", "Surat", "Bardoli",
                "Kadod", "EVRORO", "", "", "Y", "1", "");
        Activity track = Host.start(new Intent(app, TrackComplaintActivity.class));
        // An empty number leaves the user on the track screen with
        // trackcomplaint_error_complainno.
        click(track, R.id.btn_trackcomplaint_track);
        assertEquals(track.getString(R.string.trackcomplaint_error_complainno), ShadowToast.getTextOfLatestToast());
        set(track, R.id.et_trackcomplaint_complainno, number);
        click(track, R.id.btn_trackcomplaint_track);
        // A number that exists makes the track screen finish as it opens the detail.
        assertTrue(track.isFinishing());
        Activity detail = Host.next(track);
        assertEquals("Complaint No : " + number, text(detail, R.id.tv_complaintdetailuser_compno));
        assertEquals("Open", text(detail, R.id.tv_complaintdetailuser_status));

        track = Host.start(new Intent(app, TrackComplaintActivity.class));
        set(track, R.id.et_trackcomplaint_complainno, "X" + Stub.unique());
        click(track, R.id.btn_trackcomplaint_track);
        detail = Host.next(track);
        // For an unknown number the detail screen shows complaintdetail_user_error_03, finishes,
        // and opens the track screen again.
        assertEquals(detail.getString(R.string.complaintdetail_user_error_03), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertTrue(Host.next(detail) instanceof TrackComplaintActivity);
    }

    /** Picks the file from the form's gallery button, as the user would, and waits for the upload. */
    private static void gallery(Activity form, int button, File file) {
        // The write-storage permission is granted before the click, so the click goes straight on
        // to the ACTION_PICK request checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(button).performClick();
        // Takes the Intent the button started for a result; receiveResult sends back RESULT_OK
        // with the file's Uri for that same Intent.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Settled after the result, so the picked photo has been handled before the caller checks
        // the ImageView.
        Host.settle();
    }

    /**
     * Writes a 64x48 RGB PNG, all black since no pixel is set; ImageIO.write returns false when it
     * has no PNG writer, which the assert catches.
     */
    private File photo() throws Exception {
        File photo = new File(app.getFilesDir(), "meter.png");
        assertTrue(ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo));
        return photo;
    }

    /**
     * A plain text file given a name that is not an image's, so decoding it yields no bitmap.
     */
    private File notAnImage() throws Exception {
        File text = new File(app.getFilesDir(), "note.txt");
        Files.writeString(text.toPath(), "not a picture");
        return text;
    }

    /** A fresh logged-in user linked to the consumer. */
    private static void userWith(String consumerNo, String name) {
        String email = Stub.newUser();
        // "99" is the value the tests take as a link saved; any other reply fails the test before
        // it logs in.
        assertEquals("99", UserRegistrationDB.SaveUserConsumerMap(consumerNo, name, email));
        Stub.logIn(email, "secret1");
    }

    /** The stand-in refuses a second open complaint of a type for a consumer: cancel what earlier runs left open. */
    private static void closeOpen(String consumerNo) {
        // Each open complaint the query returns for the consumer is cancelled as the user would
        // cancel it.
        for (ComplainModel c : ComplainDB.GetAllComplainByConsumerNo(consumerNo, "O", "1", "")) {
            ComplainDB.CancelComplainByUser(c.getComplainNo());
        }
    }

    private static ComplainModel detail(String number) {
        // A complaint that is not found fails here with its number, not later with a null pointer.
        ComplainModel c = ComplainDB.GetAllComplainDetailsByComplainNo(number).getObjComplain();
        if (c == null) {
            throw new AssertionError("no complaint " + number);
        }
        return c;
    }

    private static void place(Activity form, int district, int taluka, int area) {
        // Picked in order district, then taluka, then area; each pick settles first, so the next
        // spinner's list has loaded before it is searched.
        pick(form.findViewById(district), o -> ((DistrictModel) o).getDistrictName(), "Valsad");
        pick(form.findViewById(taluka), o -> ((TalukaModel) o).getTalukaName(), "Vapi");
        pick(form.findViewById(area), o -> ((AreaModel) o).getAreaName(), "Vapi GIDC");
    }

    /**
     * Scans the adapter for the first item whose name, through the given function, equals the
     * value; it fails when the value is absent, for example when the list has not loaded.
     */
    private static void pick(Spinner spinner, Function<Object, String> name, String value) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(name.apply(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                Host.settle();
                return;
            }
        }
        throw new AssertionError(value + " is not listed");
    }

    private static ListView listFor(Activity screen, String consumerNo) {
        pick(screen.findViewById(R.id.spn_complaintlist_consumerno), o -> ((RegConsModel) o).getConsumerNo(), consumerNo);
        return screen.findViewById(R.id.lv_complaintlist_complaintlist);
    }

    private static int indexOf(ListView rows, String number) {
        // The adapter is checked on every pass, so a list with no adapter yet gives -1 instead of
        // throwing.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (number.equals(((ComplainModel) rows.getAdapter().getItem(i)).getComplainNo())) {
                return i;
            }
        }
        return -1;
    }

    private static void submit(Activity form, String number, String name, String mobile, String desc) {
        set(form, R.id.new_complaint_consumer_number, number);
        set(form, R.id.new_complaint_consumer_name, name);
        set(form, R.id.new_complaint_consumer_mobile, mobile);
        set(form, R.id.new_complaint_desc, desc);
        click(form, R.id.btn_new_complaint_submit);
    }

    /**
     * Walks the shown dialogs from newest to oldest, so the topmost one that is still showing
     * wins.
     */
    private static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    private static void answer(int button) {
        // Clicks the button on that dialog and then settles, so the answer is handled before the
        // next step.
        alert().getButton(button).performClick();
        Host.settle();
    }

    private static void type(Activity form, int spinner, String name) {
        pick(form.findViewById(spinner), o -> ((NatureOfComplainModel) o).getComplaintType(), name);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * Takes Object so that views found on a dialog, as well as on an activity, can be read.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String number(Activity form, int id) {
        // Strips the prefix the form puts before the number; an empty field stays "".
        return text(form, id).replace("Your Complaint Number is : ", "");
    }

    /**
     * Only sets the text and does not settle; the clicks that follow do.
     */
    private static void set(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }
}
