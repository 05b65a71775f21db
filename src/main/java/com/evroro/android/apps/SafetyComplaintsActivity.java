/*
 * Lists the logged-in user's safety complaints and lets each one be cancelled. On create, if
 * online, it asks SafetyComplainListAPI for the list, and onTaskCompleted installs a non-empty
 * result in a complainAdapter built with this activity as its listener. A cancel tap arrives in
 * onClickAtButton, which stores the row in ItemPosition, asks for confirmation, then sends that
 * complaint's number to CancelComplainAPI. The String onTaskCompletedThird removes the row when
 * the code is "99". objComplainList, complainAdapter and ItemPosition are shared across these
 * asynchronous steps.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.complainAdapter;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.CancelComplainAPI;
import com.evroro.android.apps.sync.SafetyComplainListAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.ArrayList;

public class SafetyComplaintsActivity extends AppCompatActivity implements TaskCompletedThird<ArrayList<RegConsModel>>, TaskCompleted<ArrayList<ComplainModel>>, ListAdapterListener {

    //#region Objects Register
    private ListView lv_complaintlist_safetycomplaintlist;
    /**
     * Both stay null until the first non-empty list arrives, which is why every use checks them
     * for null.
     */
    private ArrayList<ComplainModel> objComplainList; private complainAdapter complainAdapter;
    /**
     * This is the row index of the latest cancel tap. It is read when the dialog is confirmed and
     * again when the server's reply removes the row.
     */
    private int ItemPosition;
    //#endregion

    //#region Begin of Language Change
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
    //#endregion

    //#region Override Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safetycomplaints);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_complaints);
        actionBar.setDisplayHomeAsUpEnabled(true);
        InitControl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //#endregion

    //#region Initialize
    private void InitControl() {
        lv_complaintlist_safetycomplaintlist = findViewById(R.id.lv_complaintlist_safetycomplaintlist);
        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            // With no logged-in user an empty id is sent, and the second argument is always an
            // empty string.
            String UserID = "";
            if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                UserID = SharedPrefsUtil.getInstance().getLoggedInUserId(getApplicationContext());
            }
            new SafetyComplainListAPI(SafetyComplaintsActivity.this, SafetyComplaintsActivity.this).execute(UserID, "");
        } else {
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }
    //#endregion

    //#region Unused Interface Method
    @Override
    public void onTaskCompletedThird(ArrayList<RegConsModel> result) {}
    //#endregion

    //#region Register Complain List Interface
    @Override
    public void onTaskCompleted(ArrayList<ComplainModel> result) {
        // The old list is emptied and the adapter notified before the new result is checked. A
        // null or empty reply therefore still clears the previous entries before the toast.
        if (objComplainList != null) {
            objComplainList.clear();
        }
        if (complainAdapter != null) {
            complainAdapter.notifyDataSetChanged();
        }
        if (result!=null && result.size()>0) {
            objComplainList = result;
            // A new adapter is built for each non-empty result. Passing this lets its rows call
            // onClickAtButton.
            complainAdapter = new complainAdapter(getApplicationContext(), objComplainList, false, this);
            lv_complaintlist_safetycomplaintlist.setAdapter(complainAdapter);
        } else {
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.safetycomplaintdetail_user_error_00), Toast.LENGTH_LONG).show();
        }
    }
    //#endregion

    //#region Register Complain Cancel Interface
    @Override
    public void onTaskCompletedThird(String result) {
        // A null reply shows nothing. Any non-null code other than "99" shows the failure toast
        // and leaves the list as it was.
        if (result!=null && result!="") {
            if (result.equalsIgnoreCase("99")) {
                if (objComplainList != null && objComplainList.size()>0) {
                    // The row removed is the one stored in ItemPosition. For example, tapping
                    // cancel on row 2 and confirming removes index 2 once the server answers "99".
                    objComplainList.remove(ItemPosition);
                }
                if (complainAdapter != null) {
                    complainAdapter.notifyDataSetChanged();
                }
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.complaintdetail_user_error_01), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.complaintdetail_user_error_02), Toast.LENGTH_LONG).show();
            }
        }
    }
    //#endregion

    //#region Register Complain Cancel Button Event
    @Override
    public void onClickAtButton(int iPosition) {
        // The position is stored before the connectivity check, so it is updated even when the
        // offline toast is shown instead of the dialog.
        ItemPosition = iPosition;
        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.complaintdetail_user_cancel));
            // Because the dialog is not cancelable, only its two buttons close it.
            builder.setMessage(this.getResources().getString(R.string.complaintdetail_user_cantext))
                .setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The complaint number is read at ItemPosition when "yes" is pressed, not
                        // when the row was tapped.
                        new CancelComplainAPI(SafetyComplaintsActivity.this, SafetyComplaintsActivity.this).execute(objComplainList.get(ItemPosition).getComplainNo());
                    }
                })
                .setNegativeButton(this.getResources().getString(R.string.complaintdetail_user_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Choosing "no" sends nothing and only closes the dialog.
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
        } else {
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }
    //#endregion

}
