/*
 * Shows closed complaints for one of the logged-in user's consumer numbers. On creation it fetches
 * the user's registered consumers by stored email, and onTaskCompletedThird(ArrayList) puts them
 * in a spinner behind a header row. Picking a real consumer requests that consumer's complaints
 * with status "C", and onTaskCompleted lists at most 25 of them. Both requests are skipped with a
 * toast when NetworkStatusCheck reports no connection.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.ConsumerAdapter;
import com.evroro.android.apps.adapter.complainAdapter;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.ComplainListAPI;
import com.evroro.android.apps.sync.RegistredConsumerListAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.ArrayList;

public class ClosedComplaintsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, TaskCompletedThird<ArrayList<RegConsModel>>, TaskCompleted<ArrayList<ComplainModel>>, ListAdapterListener {
    private Spinner spn_complaintlist_consumerno;
    private ListView lv_complaintlist_complaintlist;
    private complainAdapter complainAdapter;
    /**
     * Backing list of the spinner; index 0 is the header row added in onTaskCompletedThird, so
     * spinner positions index this list directly.
     */
    private ArrayList<RegConsModel> regConsModelArrayList;
    /**
     * List last handed to the adapter: either the response list itself or a capped copy of it.
     */
    private ArrayList<ComplainModel> objComplainList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through LocaleHelper before the activity uses it, so
        // resources resolve through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before InitControl, or its findViewById calls would find no
        // views.
        setContentView(R.layout.activity_complaints);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.activity_complaints);
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        ab.setDisplayHomeAsUpEnabled(true);
        InitControl();
    }

    private void InitControl() {
        spn_complaintlist_consumerno = findViewById(R.id.spn_complaintlist_consumerno);
        lv_complaintlist_complaintlist = findViewById(R.id.lv_complaintlist_complaintlist);
        // The listener is attached before the consumer list loads, so it is already in place when
        // the spinner gets its adapter.
        spn_complaintlist_consumerno.setOnItemSelectedListener(this);
        FillConsumerList();
    }

    private void FillConsumerList() {
        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            RegistredConsumerListAPI api = new RegistredConsumerListAPI(this, this);
            // The consumer list is requested by the logged-in user's stored email.
            api.execute(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTaskCompleted(ArrayList<ComplainModel> response) {
        // The old rows are cleared and the adapter notified before the response is checked, so the
        // list empties even when the new response is null or empty.
        if (objComplainList != null) {
            objComplainList.clear();
        } else {
            objComplainList = new ArrayList<>();
        }
        if (complainAdapter != null)
            complainAdapter.notifyDataSetChanged();
        // With 40 items, the loop copies indices 0 to 24 into the cleared list. With 10 items, the
        // field simply points at the response list.
        if (response != null && response.size() > 0) {
            // Show at most the first 25 closed complaints
            if(response.size() <= 25)
                objComplainList = response;
            else
                for (int i = 0; i < 25; i++)
                    objComplainList.add(response.get(i));
            // A new adapter is built for each response rather than reusing the old one.
            complainAdapter = new complainAdapter(getApplicationContext(), objComplainList, false, this);
            lv_complaintlist_complaintlist.setAdapter(complainAdapter);
        } else {
            // A null or empty response shows the complaintdetail_user_error_00 message and leaves
            // the list empty.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_00), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTaskCompletedThird(ArrayList<RegConsModel> response) {
        if (response != null && response.size() > 0) {
            regConsModelArrayList = response;
            // Inserting the header at index 0 shifts real consumers to positions 1 and up. For
            // consumers A and B the list becomes header, A, B, and picking position 2 requests B.
            // Nothing is set for a null or empty response, so the spinner then gets no adapter.
            RegConsModel objRegConsModelHeader = new RegConsModel("-Select Consumer No-", "", "", "");
            regConsModelArrayList.add(0, objRegConsModelHeader);
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(getApplicationContext(), regConsModelArrayList);
            spn_complaintlist_consumerno.setAdapter(consumerAdapter);
        }
    }

    @Override
    public void onTaskCompletedThird(String response) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up navigation returns to the previous screen through the back stack.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spn_complaintlist_consumerno:
                // Position 0 is the header, which a freshly adapted spinner selects first, so no
                // request is sent for it. Unlike ComplaintsActivity, the shown list is not cleared
                // here.
                if (position > 0) {
                    if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                        String strUserId = "";
                        if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext()))
                            strUserId = SharedPrefsUtil.getInstance().getLoggedInUserId(getApplicationContext());
                        ComplainListAPI api = new ComplainListAPI(this, this);
                        // "C" selects closed complaints here, where ComplaintsActivity passes "O".
                        // strUserId carries the logged-in user id, or stays empty when no one is
                        // logged in.
                        api.execute(regConsModelArrayList.get(spn_complaintlist_consumerno.getSelectedItemPosition()).getConsumerNo(), "C", "1", strUserId);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onClickAtButton(int position) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
