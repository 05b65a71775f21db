/*
 * Runs the launch sequence. It shows a full-screen portrait splash, starts fetching the FCM token,
 * and after DelayMechanism's delay calls InitActivity, which creates or updates the local database
 * and, when online, runs AppSync. AppSync answers through onTaskCompleted with a status code: "02"
 * chains to ChargeUpdateAPI, whose result arrives in onTaskCompletedSecond, while "99" or the end
 * of that chain routes to MainActivity or LoginActivity. Being offline or receiving "00" shows a
 * toast and finishes the activity after another delay.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.dal.ChargesDB;
import com.evroro.android.apps.dal.SyncDetailDB;
import com.evroro.android.apps.fragment.HomeAlertDialogFragment;
import com.evroro.android.apps.model.ChargesModel;
import com.evroro.android.apps.model.SyncDetailModel;
import com.evroro.android.apps.sync.AppSync;
import com.evroro.android.apps.sync.ChargeUpdateAPI;
import com.evroro.android.apps.utility.DatabaseHelper;
import com.evroro.android.apps.utility.DelayMechanism;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class SplashActivity extends AppCompatActivity implements TaskCompleted<String>, TaskCompletedSecond<ChargesModel> {

    /**
     * Filled by the token listener; if the token has not arrived by the time InitActivity builds
     * the sync request, the empty string is sent.
     */
    private String DeviceRegIdFCM = "";
    /**
     * Stays empty for users who are not logged in.
     */
    private String UserEmail = "";

    private HomeAlertDialogFragment homeAlertDialog;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper, so every resource lookup in this activity
        // goes through the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        // The token arrives asynchronously and is only stored, not acted on. Because the listener
        // is bound to this activity, it is removed when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(SplashActivity.this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                DeviceRegIdFCM = instanceIdResult.getToken();
            }
        });

        // InitActivity runs only after this delay, which gives the token request a head start, but
        // nothing guarantees the request has finished.
        DelayMechanism.delay(2, new DelayMechanism.DelayCallback() {
            @Override
            public void afterDelay() {
                InitActivity();
            }
        });
    }

    public void InitActivity() {
        PackageInfo pinfo = null;
        int AppVersion = 0;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, AppVersion stays 0 and that value is passed to the
            // database setup.
            AppVersion = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        /**
         * First we check that is our EVRORO sqlite database is present/exists or not
         * if present then we simply update our SyncDetail table
         * else we will initialize whole database for our usage.
         * */
        if (!DatabaseHelper.doesDatabaseExist(getApplication())) {
            new DatabaseHelper(getApplicationContext()).InitiateDatabase(AppVersion);
        } else {
            new DatabaseHelper(getApplicationContext()).UpdateSyncDetail(AppVersion);
        }

        if(SharedPrefsUtil.getInstance().isLoggedIn(this)){
            UserEmail = SharedPrefsUtil.getInstance().getLoggedInUserEmail(this);
        }

        /**
         * If Device Has Internet Connectivity Then Run AppSync
         * Other-Wise Show A Message And Close The Activity.
         * */
        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            // The stored sync details are extended with the token and email collected above, then
            // handed to AppSync, which reports back through onTaskCompleted.
            SyncDetailModel SyncModel = SyncDetailDB.GetSyncDetailFromLocalDB(getApplicationContext());
            SyncModel.setDeviceRegIdFCM(DeviceRegIdFCM);
            SyncModel.setUserEmail(UserEmail);
            new AppSync(SplashActivity.this, SplashActivity.this).execute(SyncModel);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
            CloseActivityAfterDelay();
        }
    }

    /**
     * Shared by the offline paths and the "00" path to end the splash without opening another
     * screen.
     */
    private void CloseActivityAfterDelay() {
        DelayMechanism.delay(2, new DelayMechanism.DelayCallback() {
            @Override
            public void afterDelay() {
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    public void onTaskCompleted(String ResponseStatusCode) {
        // Codes other than the five handled here leave the activity open with nothing scheduled,
        // and a null code makes the string switch throw NullPointerException.
        switch (ResponseStatusCode) {
            case "00":
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_common), Toast.LENGTH_LONG).show();
                CloseActivityAfterDelay();
                break;
            case "01":
                // The dialog cannot be cancelled, so the user must either open the store listing
                // or finish this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setTitle(getResources().getString(R.string.common_app_title));
                builder.setMessage(getResources().getString(R.string.splash_update_app)).setCancelable(false)
                        .setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                String packageName = getPackageName();
                                try {
                                    // If no app handles the market scheme, startActivity throws
                                    // and the catch opens the same listing as a web URL.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (Exception ex) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            }
                        })
                        .setNeutralButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SplashActivity.this.finish();
                            }
                        });
                builder.create().show();
                break;
            case "02":
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    // Its result comes back through onTaskCompletedSecond rather than
                    // onTaskCompleted.
                    new ChargeUpdateAPI(SplashActivity.this, SplashActivity.this).execute();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                    CloseActivityAfterDelay();
                }
                break;
            case "03":
                // The dialog shown here decides what happens next; this method schedules nothing
                // further.
                homeAlertDialog = new HomeAlertDialogFragment("HomeAlertDialogFragment");
                homeAlertDialog.show(getSupportFragmentManager(), "homealert_fragment_dialog");
                break;
            case "99"://Everything Is Fine
                LoadMainActivity();
                break;
        }
    }

    private void LoadMainActivity() {
        if (SharedPrefsUtil.getInstance().isLoggedIn(this)) {
            // Forwards the launching intent's extras so MainActivity receives whatever the splash
            // was started with; the login path does not forward them.
            startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent()));
            // Finishing removes the splash from the back stack, so Back does not return to it.
            SplashActivity.this.finish();
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            SplashActivity.this.finish();
        }
    }

    /**
     * Handling When ChargeUpdateAPI(Second Call) Has Been Completed.
     * */
    @Override
    public void onTaskCompletedSecond(ChargesModel chargesModel) {
        // Every branch ends in LoadMainActivity. A null model, an error code other than 99, or a
        // save result other than 99 only adds an error toast first.
        if (chargesModel != null) {
            if (chargesModel.getErrorCode() == 99) {
                if (ChargesDB.SaveChargesToLocalDB(getApplicationContext(), chargesModel.getTempChargesList(), chargesModel.getChargesChangeDate()) == 99) {
                    LoadMainActivity();
                } else {
                    Toast.makeText(getApplicationContext(), "There Was Error In Updating Charges Details.", Toast.LENGTH_LONG).show();
                    LoadMainActivity();
                }
            } else {
                Toast.makeText(getApplicationContext(), "There Was Error In Updating Charges Details.", Toast.LENGTH_LONG).show();
                LoadMainActivity();
            }
        } else {
            Toast.makeText(getApplicationContext(), "There Was Error In Updating Charges Details.", Toast.LENGTH_LONG).show();
            LoadMainActivity();
        }
    }
}
