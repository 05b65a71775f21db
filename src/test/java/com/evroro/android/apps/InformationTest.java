/*
 * Exercises the outage tabs, the circle contact lists, the notification store and screen, incoming
 * push messages and the About tab under Robolectric. Each test first starts the process through
 * Host, then opens screens with Host.start or Host.next and settles the main looper after each
 * action. The expected rows are read by seed from the TSV files in stubs/data, so the assertions
 * follow the same data that the app's requests return. Contact tests grant PERMISSIONS on the
 * shadow application before opening a list, except for the test that checks the permission-request
 * flow.
 */
package com.evroro.android.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evroro.android.apps.dal.NotificationDB;
import com.evroro.android.apps.model.ContactNewModel;
import com.evroro.android.apps.model.NotificationModel;
import com.evroro.android.apps.service.EVROROFirebaseMessagingService;
import com.evroro.android.apps.utility.FileAccessCheck;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Outages, office contacts, notifications, push messages and the About tab. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    /**
     * This set is granted before contact lists open and is also passed back as the permissions in
     * request results; in these tests the lists load after it is granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

    private Application app;

    @Before
    public void setUp() {
        Host.startProcess();
        // Used for granting permissions, building intents and querying the notification store.
        app = RuntimeEnvironment.getApplication();
    }

    /** J24: the forecast is split by ScheduleType into the ongoing tab and the scheduled tab, which stay when the screen is re-created. */
    @Test
    public void outagesAreSplitIntoOngoingAndScheduledTabs() throws Exception {
        // Built through its controller rather than Host.start so that the same screen can be
        // re-created later.
        ActivityController<OutageInformationActivity> screen = Robolectric.buildActivity(OutageInformationActivity.class).setup();
        Host.settle();
        OutageInformationActivity activity = screen.get();
        ViewPager pager = activity.findViewById(R.id.viewpager_outage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.outage_ongoingoutage), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.outage_scheduledoutage), pager.getAdapter().getPageTitle(1));
        List<String> ongoing = new ArrayList<>();
        List<String> scheduled = new ArrayList<>();
        // Column 10 of outages.tsv chooses the tab: rows with "0" go to the scheduled list and any
        // other value goes to the ongoing list. Each row shows the column-7 subdivision with its
        // prefix, in file order.
        for (String[] row : seed("outages.tsv")) {
            (row[10].equals("0") ? scheduled : ongoing).add("Subdivision : " + row[7]);
        }
        assertEquals(ongoing, subdivisions(activity, 0));
        assertEquals(scheduled, subdivisions(activity, 1));
        // Re-creation must rebuild both pages with the same rows in the same order.
        screen.recreate();
        Host.settle();
        assertEquals(ongoing, subdivisions(screen.get(), 0));
        assertEquals(scheduled, subdivisions(screen.get(), 1));
    }

    /** J25: each circle card opens its office list, cached on first load; a row with a number calls it, "-NA-" does not. */
    @Test
    public void circleCardsOpenTheirContactsAndRowsCall() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity main = mainOnTab(R.id.navigation_contact);
        // The four arrays line up by index: card, toolbar title, circle code for filtering
        // contacts.tsv, and cache file name. The card at index i must open a list whose
        // officelocation is i + 1.
        int[] cards = {R.id.cv_officelist_suratruralcircle, R.id.cv_officelist_suratcitycircle, R.id.cv_officelist_valsadcircle, R.id.cv_officelist_bharuchcircle};
        int[] titles = {R.string.contactoffice_suratruralcircle, R.string.contactoffice_suratcitycircle, R.string.contactoffice_valsadcircle, R.string.contactoffice_bharuchcircle};
        String[] codes = {"21", "43", "34", "35"};
        String[] caches = {"cacheSuratRContact", "cacheSuratCityContact", "cacheValsadContact", "cacheBharuchContact"};
        ContactListActivity rural = null;
        for (int i = 0; i < 4; i++) {
            main.findViewById(cards[i]).performClick();
            // Host.next starts the screen that the card asked for; the cast fails if the card
            // opened a different screen.
            ContactListActivity list = (ContactListActivity) Host.next(main);
            assertEquals(i + 1, list.getIntent().getIntExtra("officelocation", -1));
            assertEquals(list.getString(titles[i]), list.getSupportActionBar().getTitle());
            assertEquals(contacts(codes[i]), faultNumbers(list));
            // After its first load, each list must have written its own cache file.
            assertTrue(FileAccessCheck.CheckFileExistInCache(list, caches[i]));
            // Keeps the first list, whose rows must include both -NA- and 9898000199, because
            // tapRow fails on a missing value.
            rural = i == 0 ? list : rural;
        }
        ListView lv = rural.findViewById(R.id.lv_contactlist_list);
        List<String> numbers = faultNumbers(rural);
        // Tapping the -NA- row must start nothing, so the next started activity stays null.
        tapRow(lv, numbers.indexOf("-NA-"));
        assertNull(shadowOf(rural).getNextStartedActivity());
        tapRow(lv, numbers.indexOf("9898000199"));
        // getNextStartedActivity removes the intent it returns, so this call sees only what the
        // tap started. The call dials the row's number with +91 in front.
        Intent call = shadowOf(rural).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919898000199", call.getDataString());
    }

    /** J25: a second open reads the cache file without a request; the refresh item fetches again. */
    @Test
    public void contactListIsReadFromCacheUntilRefreshed() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The first open fetches the contacts for officelocation 3 and writes cacheValsadContact.
        Host.start(new Intent(app, ContactListActivity.class).putExtra("officelocation", 3));
        JSONObject row = new JSONObject();
        // Sets every listed key to an empty string, then sets the fault number and the
        // subdivision, so the cached list stands apart from the seed by its single number.
        for (String key : new String[]{"HOCode", "COCode", "DOCode", "SDOCode", "DEMobileNo", "JEOneMobileNo", "JETwoMobileNo",
                "HelperOneMobileNo", "HelperTwoMobileNo", "DEEmail", "CircleName", "DivisionName"}) {
            row.put(key, "");
        }
        row.put("FaultCenterContact", "1111111111").put("SubdivisionName", "Cached");
        // Overwrites the file written by the first open. If the second open made a request, it
        // would show the seed numbers instead of 1111111111.
        FileAccessCheck.writeJSONToCache(app, new JSONObject().put("Data", new JSONArray().put(row)), "cacheValsadContact");
        Activity second = Host.start(new Intent(app, ContactListActivity.class).putExtra("officelocation", 3));
        assertEquals(List.of("1111111111"), faultNumbers(second));
        // The refresh item must skip the cache and show the seed numbers for code 34 again.
        shadowOf(second).clickMenuItem(R.id.contact_refresh);
        Host.settle();
        assertEquals(contacts("34"), faultNumbers(second));
    }

    /** With permissions denied at start, the list loads once they are granted and the result arrives. */
    @Test
    public void contactListLoadsAfterPermissionResult() throws Exception {
        Activity list = Host.start(new Intent(app, ContactListActivity.class).putExtra("officelocation", 4));
        // Opening without permissions requests them with code 100 and leaves the list without an
        // adapter.
        assertEquals(100, shadowOf(list).getLastRequestedPermission().requestCode);
        ListView lv = list.findViewById(R.id.lv_contactlist_list);
        assertNull(lv.getAdapter());
        // All-zero results equal PERMISSION_GRANTED for each entry, yet the shadow application
        // still denies the permissions. The test expects a dialog and still no list, so loading
        // goes by the actual grant state.
        list.onRequestPermissionsResult(100, PERMISSIONS, new int[PERMISSIONS.length]);
        Host.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(lv.getAdapter());
        // Once the permissions are really granted, the same result call must load the rows for
        // circle code 35.
        shadowOf(app).grantPermissions(PERMISSIONS);
        list.onRequestPermissionsResult(100, PERMISSIONS, new int[PERMISSIONS.length]);
        Host.settle();
        assertEquals(contacts("35"), faultNumbers(list));
    }

    /** L1: the bell shows unread messages; the screen lists them, marks them read and clears them. */
    @Test
    public void notificationsAreListedReadAndCleared() {
        // Stub.unique keeps each message text distinct across runs; the types 1 and 2 are stored
        // as passed.
        NotificationDB.SaveNotification("Supply off at Adajan " + Stub.unique(), "1", app);
        NotificationDB.SaveNotification("Bill due " + Stub.unique(), "2", app);
        Activity main = Host.start(new Intent(app, MainActivity.class));
        // With unread rows in the store, the toolbar bell uses the active icon.
        assertEquals(R.drawable.outline_notifications_active_white_24, bellIcon(main));
        shadowOf(main).clickMenuItem(R.id.navigation_notification);
        Activity screen = Host.next(main);
        assertTrue(screen instanceof NotificationActivity);
        ListView lv = screen.findViewById(R.id.lvNotification);
        assertEquals(2, lv.getAdapter().getCount());
        // Opening the list marks every row read, so the unread count drops to zero.
        assertEquals(0, NotificationDB.GetUnReadRowCount(app));
        // Resetting the close guard first means that any cursor or database the next query leaves
        // open is recorded, and the assertion then fails with those errors.
        ShadowCloseGuard.reset();
        assertEquals(2, NotificationDB.GetNotificationList(app, "", "").size());
        assertTrue(ShadowCloseGuard.getErrors().toString(), ShadowCloseGuard.getErrors().isEmpty());
        shadowOf(screen).clickMenuItem(R.id.notification_clearall);
        // Clear all must empty both the adapter and the store at once, without a settle in
        // between.
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(0, NotificationDB.GetNotificationList(app, "", "").size());
        // A new MainActivity with nothing stored shows the plain bell.
        assertEquals(R.drawable.outline_notifications_white_24, bellIcon(Host.start(new Intent(app, MainActivity.class))));
    }

    /** §4: a push is stored and posted; tapping it opens the notification list that shows it. */
    @Test
    public void pushMessageIsStoredPostedAndOpensNotifications() throws Exception {
        String body = "Planned outage tomorrow " + Stub.unique();
        // The message is delivered straight to the service, so it is stored and posted before the
        // store is read.
        receive(push(body, "3"));
        List<NotificationModel> stored = NotificationDB.GetNotificationList(app, "", "");
        assertEquals(1, stored.size());
        assertEquals(body, stored.get(0).getMessageDetail());
        assertEquals("3", stored.get(0).getNType());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // Sending the notification's PendingIntent records its intent on the shadow application,
        // and Host.start then opens that intent.
        posted.get(0).contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        Activity screen = Host.start(tap);
        assertTrue(screen instanceof NotificationActivity);
        ListView lv = screen.findViewById(R.id.lvNotification);
        assertEquals(body, ((NotificationModel) lv.getAdapter().getItem(0)).getMessageDetail());
    }

    /** §4: a data-only push is neither stored nor posted; one without a type is stored with an empty type and posted; a tray tap (the splash launched with the message) stores it for a logged-in user. */
    @Test
    public void pushBranchesAndLaunchExtras() {
        String message = "Tapped in background " + Stub.unique();
        // Logs in first, because the message from the launch extras is stored for a logged-in
        // user.
        Stub.logIn(Stub.EMAIL, Stub.PASSWORD);
        // The launch intent carries message and type extras the way a tray tap does. After the
        // splash delay, the app must hand over to MainActivity and store a type-2 unread row.
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("message", message).putExtra("type", "2");
        Activity splash = Host.start(tap);
        Host.wait(3);
        assertTrue(Host.next(splash) instanceof MainActivity);
        List<NotificationModel> stored = NotificationDB.GetNotificationList(app, "2", "");
        assertEquals(message, stored.get(0).getMessageDetail());
        assertEquals(1, NotificationDB.GetUnReadRowCount(app));

        Bundle dataOnly = new Bundle();
        dataOnly.putString("type", "1");
        // Without gcm.n.e the message has no notification part, so nothing is stored or posted and
        // the store still holds only the launch row.
        receive(new RemoteMessage(dataOnly));
        assertEquals(1, NotificationDB.GetNotificationList(app, "", "").size());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        String untyped = "No type " + Stub.unique();
        // A null type leaves the key out, so the row is stored with an empty type. The posted
        // count is 1 because the earlier launch posted nothing.
        receive(push(untyped, null));
        assertEquals(untyped, NotificationDB.GetNotificationList(app, "", "").stream().filter(n -> n.getNType().isEmpty()).findFirst().get().getMessageDetail());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** §5: the About tab shows the bundled page. */
    @Test
    public void aboutTabShowsBundledPage() throws Exception {
        Activity main = mainOnTab(R.id.navigation_about);
        WebView web = main.findViewById(R.id.wv_about);
        // The WebView must load the bundled asset, and that asset must open and hold at least one
        // byte.
        assertEquals("file:///android_asset/html/about.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(main.getAssets().open("html/about.html").read() >= 0);
    }

    private Activity mainOnTab(int tab) {
        // Settling after the tab is selected lets that tab's fragment build its views before the
        // caller reads them.
        Activity main = Host.start(new Intent(app, MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(tab);
        Host.settle();
        return main;
    }

    private static int bellIcon(Activity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Reads the resource id that the bell's drawable was created from, so icons are compared
        // by resource.
        return shadowOf(toolbar.getMenu().findItem(R.id.navigation_notification).getIcon()).getCreatedFromResId();
    }

    /** The rows of the tab's page that the pager shows (the fragment manager's, by the pager's tag). */
    private static List<String> subdivisions(AppCompatActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager_outage);
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // this tag finds the fragment for the given page.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        ListView lv = fragment.getView().findViewById(R.id.lv_outage);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built by calling getView with no recycled view, and its subdivision text
            // is read.
            rows.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.outage_subdivision)).getText().toString());
        }
        return rows;
    }

    private static List<String> faultNumbers(Activity list) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.lv_contactlist_list)).getAdapter();
        List<String> numbers = new ArrayList<>();
        // A list that has no adapter yet gives an empty result instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            numbers.add(((ContactNewModel) adapter.getItem(i)).getFaultCenterContact());
        }
        return numbers;
    }

    private static void tapRow(ListView lv, int position) {
        // Fails when indexOf returned -1, that is, when the expected value is not in the list.
        assertTrue(position >= 0);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static List<String[]> seed(String file) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/data", file), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                // The -1 limit keeps trailing empty fields, so every row keeps the same column
                // indexes.
                rows.add(line.split("\t", -1));
            }
        }
        // Drops the first line that is not a comment, the header; a file that holds only comments
        // makes this throw.
        rows.remove(0);
        return rows;
    }

    /** The fault-centre numbers the seed holds for a circle code, in order. */
    private static List<String> contacts(String coCode) throws Exception {
        List<String> numbers = new ArrayList<>();
        for (String[] row : seed("contacts.tsv")) {
            // Column 4 holds the circle code and column 12 holds the number that
            // getFaultCenterContact returns.
            if (row[4].equals(coCode)) {
                numbers.add(row[12]);
            }
        }
        return numbers;
    }

    private static RemoteMessage push(String body, String type) {
        Bundle bundle = new Bundle();
        // Setting gcm.n.e to 1 gives the RemoteMessage a notification part, whose body comes from
        // gcm.notification.body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.body", body);
        if (type != null) {
            bundle.putString("type", type);
        }
        return new RemoteMessage(bundle);
    }

    private static void receive(RemoteMessage message) {
        // Each call creates a new service and calls onMessageReceived directly, bypassing Firebase
        // delivery.
        Robolectric.buildService(EVROROFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }
}
