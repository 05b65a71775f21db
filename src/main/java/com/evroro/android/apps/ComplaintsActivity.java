/*
 * Lists open complaints for a chosen consumer number and lets the user cancel one from its row.
 * Startup fetches the user's registered consumers by stored email and shows them in a spinner
 * behind a header row; choosing a consumer requests complaints with status "O". A row's button
 * reaches onClickAtButton, which stores the row index in ItemPosition, asks for confirmation in a
 * dialog and sends that row's complaint number through CancelComplainAPI. The cancel result in
 * onTaskCompletedThird(String) then removes the row at ItemPosition.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.ConsumerAdapter;
import com.evroro.android.apps.adapter.complainAdapter;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.CancelComplainAPI;
import com.evroro.android.apps.sync.ComplainListAPI;
import com.evroro.android.apps.sync.RegistredConsumerListAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.ArrayList;

public class ComplaintsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, TaskCompletedThird<ArrayList<RegConsModel>>, TaskCompleted<ArrayList<ComplainModel>>, ListAdapterListener {
    private Spinner spn_complaintlist_consumerno;
    private ListView lv_complaintlist_complaintlist;
    private complainAdapter complainAdapter;
    private ArrayList<RegConsModel> regConsModelArrayList;
    private ArrayList<ComplainModel> objComplainList;
    /**
     * Row index of the last cancel tap. It is written by onClickAtButton and read by the dialog's
     * confirm button and by the cancel result handler, so all three act on the same row.
     */
    private int ItemPosition;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through LocaleHelper so resources resolve through the
        // returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout and title as ClosedComplaintsActivity.
        setContentView(R.layout.activity_complaints);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.activity_complaints);
        ab.setDisplayHomeAsUpEnabled(true);
        InitControl();
    }

    private void InitControl() {
        spn_complaintlist_consumerno = findViewById(R.id.spn_complaintlist_consumerno);
        lv_complaintlist_complaintlist = findViewById(R.id.lv_complaintlist_complaintlist);
        spn_complaintlist_consumerno.setOnItemSelectedListener(this);
        // The consumer list is requested only after the spinner listener is attached.
        FillConsumerList();

    }

    private void FillConsumerList() {
        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            RegistredConsumerListAPI api = new RegistredConsumerListAPI(this, this);
            // Consumers are looked up by the logged-in user's stored email.
            api.execute(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTaskCompleted(ArrayList<ComplainModel> response) {
        // The old rows are cleared and the adapter notified before the response is checked, so a
        // null or empty response leaves an empty list plus a toast.
        if (objComplainList != null)
            objComplainList.clear();
        if (complainAdapter != null)
            complainAdapter.notifyDataSetChanged();
        if (response != null && response.size() > 0) {
            // Every row of the response is shown; no cap applies here, unlike the closed list.
            objComplainList = response;
            complainAdapter = new complainAdapter(getApplicationContext(), objComplainList, false, this);
            lv_complaintlist_complaintlist.setAdapter(complainAdapter);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_00), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onTaskCompletedThird(ArrayList<RegConsModel> response) {
        if (response != null && response.size() > 0) {
            regConsModelArrayList = response;
            RegConsModel objRegConsModelHeader = new RegConsModel("-Select Consumer No-", "", "", "");
            // The header at index 0 keeps spinner positions equal to list indexes. Consumers A and
            // B become header, A, B, and position 1 requests A.
            regConsModelArrayList.add(0, objRegConsModelHeader);
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(getApplicationContext(), regConsModelArrayList);
            spn_complaintlist_consumerno.setAdapter(consumerAdapter);

        }

    }

    @Override
    public void onTaskCompletedThird(String response) {// Cancel result
        // A null or empty cancel result is ignored.
        if (response != null && !response.isEmpty()) {
            // On "99", compared ignoring case, the row at ItemPosition is removed and the adapter
            // notified before the message. Any other text only shows error_02 and keeps the row.
            if (response.equalsIgnoreCase("99")) {
                if (objComplainList != null && objComplainList.size() > 0) {
                    objComplainList.remove(ItemPosition);
                }
                if (complainAdapter != null)
                    complainAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_01), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_02), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate returns through the back stack.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spn_complaintlist_consumerno:
                // Position 0 is the header, which is also the first selection after the adapter is
                // set. Picking it clears any shown complaints instead of sending a request.
                if (position > 0) {
                    if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                        String strUserId = "";
                        if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext()))
                            strUserId = SharedPrefsUtil.getInstance().getLoggedInUserId(getApplicationContext());
                        ComplainListAPI api = new ComplainListAPI(this, this);
                        // The consumer number is read from the backing list at the spinner's
                        // current position, which matches the header-shifted indexes.
                        api.execute(regConsModelArrayList.get(spn_complaintlist_consumerno.getSelectedItemPosition()).getConsumerNo(), "O", "1", strUserId);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (objComplainList != null && objComplainList.size() > 0)
                        objComplainList.clear();
                    if (complainAdapter != null)
                        complainAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClickAtButton(int position) {
        // Stored before the connectivity check, so ItemPosition changes even when the device is
        // offline and no dialog opens.
        this.ItemPosition = position;

        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintsActivity.this);
            builder.setTitle(getResources().getString(R.string.complaintdetail_user_cancel));
            builder.setMessage(getResources().getString(R.string.complaintdetail_user_cantext))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            CancelComplainAPI cancelComplainAPI = new CancelComplainAPI(ComplaintsActivity.this, ComplaintsActivity.this);
                            // The complaint number is read when the user confirms, from whatever
                            // row sits at ItemPosition at that moment.
                            String complaintNo = objComplainList.get(ItemPosition).getComplainNo();
                            cancelComplainAPI.execute(complaintNo);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.complaintdetail_user_no), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // Dismisses the dialog without sending any request.
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Offline taps show a toast and send no cancel request.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }
}
