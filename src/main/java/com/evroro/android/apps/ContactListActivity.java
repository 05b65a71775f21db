/*
 * Lists contacts for one of five offices chosen by the integer "officelocation" extra (0 to 4),
 * which picks the action-bar title, the ContactModel type given to the adapter and the index sent
 * to ContactNewGetListAPI. Loading is gated on CheckPermission for permissionsRequired. It starts
 * in onCreate when checkPermission returns true, otherwise from onRequestPermissionsResult once
 * checkPermissionResult succeeds. Results arrive in onTaskCompleted, which swaps in a new adapter.
 * The refresh menu item deletes the file named for the current office and fetches again, and
 * tapping a row that has a number places a phone call.
 */
package com.evroro.android.apps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.adapter.ContactNewAdapter;
import com.evroro.android.apps.model.ContactModel;
import com.evroro.android.apps.model.ContactNewModel;
import com.evroro.android.apps.sync.ContactGetListAPI;
import com.evroro.android.apps.sync.ContactNewGetListAPI;
import com.evroro.android.apps.utility.CheckPermission;
import com.evroro.android.apps.utility.FileAccessCheck;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;

import java.util.ArrayList;

public class ContactListActivity extends AppCompatActivity implements TaskCompleted<ArrayList<ContactNewModel>> {

    private ListView lv_contactlist_list;
    private TextView txtMobileNo;

    /**
     * Office index from the launch extras, 0 by default. It picks the fetch and the file deleted
     * on refresh.
     */
    private int childPosition;
    private CheckPermission checkPermission;
    /**
     * Starts empty and is replaced only by a non-empty fetch result. Row taps index into it by
     * ListView position, so it must match the list the adapter shows.
     */
    private ArrayList<ContactNewModel> contactModels = new ArrayList<ContactNewModel>();
    /**
     * Stays null when the extras are missing or the index is outside 0 to 4, and the adapter
     * receives it as it is.
     */
    private ContactModel.ContactENum contacttype;

    private String[] permissionsRequired = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };
    /**
     * Request code that ties the permission request made through CheckPermission to
     * onRequestPermissionsResult.
     */
    private final int PERMISSION_CALLBACK_CONSTANT = 100;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        ActionBar actionBar = getSupportActionBar();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                childPosition = bundle.getInt("officelocation", 0);

                // A value outside 0 to 4 matches no case, which leaves contacttype null and the
                // title unset.
                int childselected = bundle.getInt("officelocation");
                switch (childselected) {
                    case 0:
                        contacttype = ContactModel.ContactENum.CORPORATE;
                        actionBar.setTitle(getResources().getString(R.string.contactoffice_corporateoffice));
                        break;
                    case 1:
                        contacttype = ContactModel.ContactENum.SURAT_RURAL_CIRCLE;
                        actionBar.setTitle(getResources().getString(R.string.contactoffice_suratruralcircle));
                        break;
                    case 2:
                        contacttype = ContactModel.ContactENum.SURAT_CITY_CIRCLE;
                        actionBar.setTitle(getResources().getString(R.string.contactoffice_suratcitycircle));
                        break;
                    case 3:
                        contacttype = ContactModel.ContactENum.VALSAD_CIRCLE;
                        actionBar.setTitle(getResources().getString(R.string.contactoffice_valsadcircle));
                        break;
                    case 4:
                        contacttype = ContactModel.ContactENum.BHARUCH_CIRCLE;
                        actionBar.setTitle(getResources().getString(R.string.contactoffice_bharuchcircle));
                        break;
                }
            }
        }

        actionBar.setDisplayHomeAsUpEnabled(true);

        lv_contactlist_list = (ListView) findViewById(R.id.lv_contactlist_list);

        checkPermission = new CheckPermission(this, permissionsRequired);
        // If the check fails nothing is fetched here; the load is started from
        // onRequestPermissionsResult instead.
        if (checkPermission.checkPermission(PERMISSION_CALLBACK_CONSTANT)) {
            new ContactNewGetListAPI(this, ContactListActivity.this).execute(childPosition);
        }

        lv_contactlist_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                txtMobileNo = (TextView) view.findViewById(R.id.tvContactMobile);
                // "-NA-" as the row's number marks a row with no number, so tapping it does
                // nothing.
                if (!contactModels.get(i).getFaultCenterContact().equals("-NA-")) {
                    // Checked again before calling, since ACTION_CALL needs CALL_PHONE, which is
                    // one of the required permissions; if the check fails, no call is placed.
                    if (checkPermission.checkPermission(PERMISSION_CALLBACK_CONSTANT)) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The stored number gets +91 in front: for example "12345" dials
                        // "tel:+9112345".
                        intent.setData(Uri.parse("tel:" + "+91" + contactModels.get(i).getFaultCenterContact()));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.contact_refresh:
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    // Only the file named for the current office is deleted before the refetch; an
                    // index outside 0 to 4 deletes nothing.
                    switch (childPosition) {
                        case 0:
                            FileAccessCheck.DeleteFileIfExist(getApplicationContext(), "cacheCorporateContact");
                            break;
                        case 1:
                            FileAccessCheck.DeleteFileIfExist(getApplicationContext(), "cacheSuratRContact");
                            break;
                        case 2:
                            FileAccessCheck.DeleteFileIfExist(getApplicationContext(), "cacheSuratCityContact");
                            break;
                        case 3:
                            FileAccessCheck.DeleteFileIfExist(getApplicationContext(), "cacheValsadContact");
                            break;
                        case 4:
                            FileAccessCheck.DeleteFileIfExist(getApplicationContext(), "cacheBharuchContact");
                            break;
                    }
                    new ContactNewGetListAPI(this, ContactListActivity.this).execute(childPosition);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                // After a refresh, handling still falls through to the superclass, and its return
                // value is used.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact, menu);
        // Returning true makes the inflated menu, including its refresh item, visible.
        return true;
    }

    @Override
    public void onTaskCompleted(ArrayList<ContactNewModel> contactModel) {
        if (contactModel != null) {
            // A null or empty result keeps whatever list is already shown.
            if (contactModel.size() > 0) {
                contactModels = contactModel;
                ContactNewAdapter adapter = new ContactNewAdapter(getApplicationContext(), contactModel, contacttype);
                lv_contactlist_list.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT:
                // Only results for this request code are handled, and the fetch starts only when
                // CheckPermission reports success.
                if (checkPermission.checkPermissionResult(PERMISSION_CALLBACK_CONSTANT)) {
                    new ContactNewGetListAPI(this, ContactListActivity.this).execute(childPosition);
                }
                break;
        }
    }
}
