/*
 * Shows the full details and history of one complaint, and lets the user cancel it while it is
 * still open. onCreate needs the complaint number in the "strComplainNo" extra and requests it
 * through ComplainAllDetailAPI. The result arrives in onTaskCompletedThird(ComplainModel), which
 * fills the screen through LoadComplainDetail. That fill also stores complaintNo, which the cancel
 * dialog later sends through CancelComplainAPI; the string result of the cancel is handled in
 * onTaskCompletedThird(String). Failures send the user to ComplaintsActivity when logged in,
 * otherwise to TrackComplaintActivity, and close this screen.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.complainhistoryAdapter;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.ComplainHistoryModel;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.sync.CancelComplainAPI;
import com.evroro.android.apps.sync.ComplainAllDetailAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.ArrayList;

public class ComplaintDetailUserActivity extends AppCompatActivity implements View.OnClickListener, TaskCompletedThird<ComplainModel> {
    private EVROROTextView  tv_complaintdetailuser_compno, tv_complaintdetailuser_datetime, tv_complaintdetailuser_comptype, tv_complaintdetailuser_status, tv_complaintdetailuser_description, tv_complaintdetailuser_location,tv_complaintdetailuser_consumerno, tv_complaintdetailuser_mobile, tv_complaintdetailuser_complainantname, tv_complaintdetailuser_datetime_closed;
    /**
     * Complaint part of the detail response; null until the detail request returns one.
     */
    private ComplainModel objComplain;
    /**
     * History rows from the same response, shown under the details.
     */
    private ArrayList<ComplainHistoryModel> objComplainHistory;
    private ListView lv_complaintdetailhistoryuser_list;
    private Button btn_complaintdetailuser_cancel;

    /**
     * Complaint number sent on cancel; it stays null until LoadComplainDetail runs with a loaded
     * complaint.
     */
    private String complaintNo = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through LocaleHelper so resources resolve through the
        // returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail_user);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.activity_complaint_details);
        ab.setDisplayHomeAsUpEnabled(true);
        InitControl();
        // Without the extra there is nothing to load, so the user goes to MainActivity and this
        // screen is finished, which keeps it off the back stack.
        if(getIntent().hasExtra("strComplainNo")){
            ComplainAllDetailAPI complainAllDetailAPI = new ComplainAllDetailAPI(this, this);
            // InitControl must already have run, because the result handler writes into the views
            // it looks up.
            complainAllDetailAPI.execute(getIntent().getStringExtra("strComplainNo"));
        }
        else
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void InitControl() {
        tv_complaintdetailuser_compno = findViewById(R.id.tv_complaintdetailuser_compno);
        tv_complaintdetailuser_datetime = findViewById(R.id.tv_complaintdetailuser_datetime);
        tv_complaintdetailuser_comptype = findViewById(R.id.tv_complaintdetailuser_comptype);
        tv_complaintdetailuser_status = findViewById(R.id.tv_complaintdetailuser_status);
        tv_complaintdetailuser_description = findViewById(R.id.tv_complaintdetailuser_description);
        tv_complaintdetailuser_location = findViewById(R.id.tv_complaintdetailuser_location);
        tv_complaintdetailuser_consumerno = findViewById(R.id.tv_complaintdetailuser_consumerno);
        tv_complaintdetailuser_mobile = findViewById(R.id.tv_complaintdetailuser_mobile);
        tv_complaintdetailuser_complainantname = findViewById(R.id.tv_complaintdetailuser_complainantname);
        tv_complaintdetailuser_datetime_closed = findViewById(R.id.tv_complaintdetailuser_datetime_closed);
        lv_complaintdetailhistoryuser_list = findViewById(R.id.lv_complaintdetailhistoryuser_list);
        btn_complaintdetailuser_cancel = findViewById(R.id.btn_complaintdetailuser_cancel);
        // Whether this button is shown is decided later by LoadComplainDetail, according to the
        // complaint status.
        btn_complaintdetailuser_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complaintdetailuser_cancel:
                // Connectivity is checked when the dialog opens, not when the user confirms.
                if(NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintDetailUserActivity.this);
                    builder.setTitle(getResources().getString(R.string.complaintdetail_user_cancel));
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog, so only its two buttons end it.
                    builder.setMessage(getResources().getString(R.string.complaintdetail_user_cantext))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // The guard reads the complaint-number text view, which
                                    // LoadComplainDetail fills with a label prefix, so the guard
                                    // passes after a load. complaintNo is the value actually sent.
                                    if (!tv_complaintdetailuser_compno.getText().toString().isEmpty()) {
                                        CancelComplainAPI cancelComplainAPI = new CancelComplainAPI(ComplaintDetailUserActivity.this, ComplaintDetailUserActivity.this);
                                        cancelComplainAPI.execute(complaintNo);
                                    }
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
                    Toast.makeText(getApplicationContext(), "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Copies the loaded complaint into the views. onTaskCompletedThird calls it only after
     * objComplain is non-null, but the history adapter below is built outside that check.
     */
    public void LoadComplainDetail(){
        if(objComplain != null) {
            // Stored here so the cancel button sends the same number that is shown.
            complaintNo = objComplain.getComplainNo();
            tv_complaintdetailuser_compno.setText("Complaint No : " + objComplain.getComplainNo());
            tv_complaintdetailuser_comptype.setText("Type : " + objComplain.getComplainType());
            tv_complaintdetailuser_description.setText("Description : " + objComplain.getDescription());
            tv_complaintdetailuser_location.setText("Location : " + objComplain.getExactLocation());

            tv_complaintdetailuser_complainantname.setText("Complainant : " + objComplain.getComplainantName());
            tv_complaintdetailuser_consumerno.setText("Consumer No : " + objComplain.getConsumerNo());
            tv_complaintdetailuser_mobile.setText("Mobile No : " + objComplain.getMobileNo());
            tv_complaintdetailuser_datetime.setText("Received On : " + GeneralMethods.getFormattedDateFromTimeStampOne(objComplain.getComplainDate(), "-"));
            // A status of "O", in any letter case, counts as open: the close date is hidden and
            // cancel is offered. Any other status is shown as Closed with its close date, and the
            // cancel button is hidden, so only open complaints can be cancelled from this screen.
            if (objComplain.getComplainStatus().equalsIgnoreCase("O")) {
                tv_complaintdetailuser_status.setText("Open");
                tv_complaintdetailuser_datetime_closed.setVisibility(View.GONE);
                btn_complaintdetailuser_cancel.setVisibility(View.VISIBLE);
            } else {
                tv_complaintdetailuser_status.setText("Closed");
                tv_complaintdetailuser_datetime_closed.setText("Closed On : " + GeneralMethods.getFormattedDateFromTimeStampOne(objComplain.getComplainCloseDate(), "-"));
                tv_complaintdetailuser_datetime_closed.setVisibility(View.VISIBLE);
                btn_complaintdetailuser_cancel.setVisibility(View.GONE);
            }
        }
        // The history list is bound on every call, using whatever objComplainHistory holds at that
        // moment.
        complainhistoryAdapter objComplainhistoryAdapter = new complainhistoryAdapter(ComplaintDetailUserActivity.this, objComplainHistory);
        lv_complaintdetailhistoryuser_list.setAdapter(objComplainhistoryAdapter);
    }

    @Override
    public void onTaskCompletedThird(ComplainModel response) {
        // A null response and a response without a complaint end the same way: an error toast and
        // a move to another screen.
        if(response != null)
        {
            // The response carries the complaint and its history as nested parts.
            objComplain = response.getObjComplain();
            objComplainHistory = response.getObjComplainHistory();
            if(objComplain == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_03), Toast.LENGTH_LONG).show();
                // Logged-in users return to their complaint list; everyone else goes to the
                // complaint tracking screen. finish() removes this screen in both cases, so back
                // does not return to it.
                if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                    Intent intent = new Intent(this, ComplaintsActivity.class);
                    startActivity(intent);
                    finish();
                } else  {
                    Intent intent = new Intent(this, TrackComplaintActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                LoadComplainDetail();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_03), Toast.LENGTH_LONG).show();
            if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                Intent intent = new Intent(this, ComplaintsActivity.class);
                startActivity(intent);
                finish();
            } else  {
                Intent intent = new Intent(this, TrackComplaintActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onTaskCompletedThird(String response) {
        // Handles the cancel result. A null or empty response is ignored without any message.
        if(response != null && !response.isEmpty()) {
            // A response of "99", compared ignoring case, shows the complaintdetail_user_error_01
            // message and leaves with the same redirect as a failed load. Any other text shows
            // error_02 and keeps this screen open.
            if (response.equalsIgnoreCase("99")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_01), Toast.LENGTH_LONG).show();
                if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                    Intent intent = new Intent(this, ComplaintsActivity.class);
                    startActivity(intent);
                    finish();
                } else  {
                    Intent intent = new Intent(this, TrackComplaintActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaintdetail_user_error_02), Toast.LENGTH_LONG).show();
            }
        }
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
}
