/*
 * Collects new-account details, validates them and submits them to UserRegistrationAPI. On create
 * it locks portrait orientation, wires the submit button and three links, asks CheckPermission to
 * request a fixed permission list, and may open a power-saver screen through
 * AutoStartEnableHelper. A valid submit while online shows a loader and starts a Firebase
 * instance-token request that fills DeviceRegIdFCM. After a delay of 2 through DelayMechanism, it
 * builds a UserRegistrationModel from the fields and the token. onTaskCompleted dismisses the
 * loader and maps the reply code to a message. Most codes also clear the form, and "99" shows a
 * dialog whose button finishes the activity.
 */
package com.evroro.android.apps;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.model.UserRegistrationModel;
import com.evroro.android.apps.sync.UserRegistrationAPI;
import com.evroro.android.apps.utility.AutoStartEnableHelper;
import com.evroro.android.apps.utility.CheckPermission;
import com.evroro.android.apps.utility.DelayMechanism;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String> {

    //#region Objects Register
    private EditText et_signup_firstname;
    private EditText et_signup_lastname;
    private EditText et_signup_email;
    private EditText et_signup_mobileno;
    private EditText et_signup_password;
    private EditText et_signup_confirmpassword;
    private Button btn_signup_submit;

    private TextView tv_signup_login;
    private TextView tvTerms;
    private TextView tvPrivacy;
    private CheckBox chkTermsConditions;
    //#endregion

    //#region Additional Needed Variable Register
    private String strError = "";
    /**
     * This request code links the request made in InitControl to its answer in
     * onRequestPermissionsResult. Answers carrying any other code are ignored here.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * The token stays empty until the Firebase success listener runs. If it has not arrived when
     * UserRegistration builds the model, the empty string is sent.
     */
    private String DeviceRegIdFCM = "";
    /**
     * A new loader is created on each valid submit. onTaskCompleted dismisses it without a null
     * check, so that callback relies on a submit having happened first.
     */
    private CustomLoader customLoader;
    private CheckPermission checkPermission;

    /**
     * This list is handed to CheckPermission once in InitControl and is the full set requested at
     * startup.
     */
    String [] permissionsRequired = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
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
        // Orientation is fixed before the layout is set, so the form is only ever built in
        // portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_sign_up);
        InitControl();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSION_CALLBACK_CONSTANT){
            // Only the request code is forwarded; the permissions and grantResults arrays are not
            // passed to CheckPermission.
            checkPermission.checkPermissionResult(PERMISSION_CALLBACK_CONSTANT);
        }
    }
    //#endregion

    //#region Initialize
    private void InitControl() {
        et_signup_firstname = findViewById(R.id.et_signup_firstname);
        et_signup_lastname = findViewById(R.id.et_signup_lastname);
        et_signup_email = findViewById(R.id.et_signup_email);
        et_signup_mobileno = findViewById(R.id.et_signup_mobileno);
        et_signup_password = findViewById(R.id.et_signup_password);
        et_signup_confirmpassword = findViewById(R.id.et_signup_confirmpassword);
        btn_signup_submit = findViewById(R.id.btn_signup_submit);
        tv_signup_login = findViewById(R.id.tv_signup_login);
        tvTerms = findViewById(R.id.tvTerms);
        tvPrivacy = findViewById(R.id.tvPrivacy);
        chkTermsConditions = findViewById(R.id.chkTermsConditions);

        tv_signup_login.setOnClickListener(this);
        tvTerms.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        btn_signup_submit.setOnClickListener(this);

        checkPermission = new CheckPermission(SignUpActivity.this, permissionsRequired);
        // The permission request starts as soon as the views are wired, before the user enters
        // anything.
        checkPermission.checkPermission(PERMISSION_CALLBACK_CONSTANT);

        // The power-saver screen is opened only when AutoStartEnableHelper reports that its
        // package exists.
        if (AutoStartEnableHelper.IsPackageExist(getBaseContext())) {
            AutoStartEnableHelper.StartPowerSaverIntent(SignUpActivity.this);
        }
    }
    //#endregion

    //#region Validate
    private Boolean IsValid() {
        // As on the profile screen, every failing rule adds its own line to strError instead of
        // stopping at the first.
        Boolean bReturn = true;
        strError = "";

        if (et_signup_firstname.getText().length()==0) {
            strError += this.getResources().getString(R.string.signup_error_fname) + "\n";
            bReturn = false;
        }

        if (et_signup_lastname.getText().length()==0) {
            strError += this.getResources().getString(R.string.signup_error_lname) + "\n";
            bReturn = false;
        }

        if (et_signup_email.getText().length()==0) {
            et_signup_email.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_email) + "\n";
            bReturn = false;
        } else {
            et_signup_email.setTextColor(Color.BLACK);
        }

        if (et_signup_email.getText().length()>0) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher(et_signup_email.getText());
            if (!matcher.matches()) {
                et_signup_email.setTextColor(Color.RED);
                strError += this.getResources().getString(R.string.signup_error_emailone) + "\n";
                bReturn = false;
            } else {
                et_signup_email.setTextColor(Color.BLACK);
            }
        }

        // Same mobile rules as the profile screen: non-empty, exactly 10 characters with a leading
        // digit, no leading 0.
        if (et_signup_mobileno.getText().length()==0) {
            et_signup_mobileno.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_mobiletwo) + "\n";
            bReturn = false;
        } else if (et_signup_mobileno.getText().length()!= 10 || !Character.isDigit(et_signup_mobileno.getText().charAt(0))) {
            et_signup_mobileno.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_mobile) + "\n";
            bReturn = false;
        } else if (Integer.valueOf(et_signup_mobileno.getText().subSequence(0, 1).toString()) == 0) {
            et_signup_mobileno.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_mobileone) + "\n";
            bReturn = false;
        } else {
            et_signup_mobileno.setTextColor(Color.BLACK);
        }

        if (et_signup_password.getText().length()==0) {
            strError += this.getResources().getString(R.string.signup_error_password) + "\n";
            bReturn = false;
        }

        if (et_signup_confirmpassword.getText().length()==0) {
            strError += this.getResources().getString(R.string.signup_error_confirmpassword) + "\n";
            bReturn = false;
        }

        // TextUtils.equals treats two empty fields as equal, so two blank passwords produce only
        // the two empty-field messages. By contrast, "abc" and "abd" add the mismatch message.
        if (!(TextUtils.equals(et_signup_password.getText(), et_signup_confirmpassword.getText()))) {
            strError += this.getResources().getString(R.string.signup_error_passwordone) + "\n";
            bReturn = false;
        }

        if (!chkTermsConditions.isChecked()) {
            strError += this.getResources().getString(R.string.signup_error_terms) + "\n";
            bReturn = false;
        }

        return bReturn;
    }
    //#endregion

    //#region Button Event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signup_submit :
                // Connectivity is checked first, so an offline user sees only the no-internet
                // toast, whatever the fields contain.
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    if (IsValid()) {
                        customLoader = new CustomLoader(SignUpActivity.this, "PowerCo", false);
                        customLoader.startLoaderDialog();
                        // The token request is asynchronous, and the success listener is scoped to
                        // this activity, so it is dropped once the activity stops. If the request
                        // fails, no listener updates DeviceRegIdFCM.
                        FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(SignUpActivity.this, new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    DeviceRegIdFCM = instanceIdResult.getToken();
                                }
                            });
                        // give the token request time to finish before registering
                        DelayMechanism.delay(2, new DelayMechanism.DelayCallback() {
                            @Override
                            public void afterDelay() {
                                // UserRegistration runs after the delay whether or not the token
                                // listener has fired.
                                UserRegistration();
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_signup_login :
                // Each link starts its screen on top of this one without finishing it, so back
                // returns to the form.
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                break;
            case R.id.tvTerms :
                startActivity(new Intent(SignUpActivity.this, TermsConditions.class));
                break;
            case R.id.tvPrivacy :
                startActivity(new Intent(SignUpActivity.this, PrivacyPolicyActivity.class));
                break;
        }
    }
    //#endregion

    //#region User Registration Function
    private void UserRegistration() {
        // The model is built positionally from the current field text. It also carries the local
        // IP address from GeneralMethods and, last, whatever DeviceRegIdFCM holds at that moment.
        new UserRegistrationAPI(SignUpActivity.this, SignUpActivity.this).execute(new UserRegistrationModel(null,
                et_signup_firstname.getText().toString(),
                et_signup_lastname.getText().toString(),
                et_signup_mobileno.getText().toString(),
                et_signup_email.getText().toString(),
                et_signup_password.getText().toString(),
                null,
                null,
                null,
                GeneralMethods.getLocalIpAddress(),
                null,
                null,
                DeviceRegIdFCM));
    }
    //#endregion

    //#region Register User Registration Interface
    @Override
    public void onTaskCompleted(String result) {
        // The loader is dismissed before the code is examined, so a null reply also closes it.
        customLoader.dismissLoaderDialog();
        if (result != null) {
            // "00" keeps the form filled, while the other listed codes and a null reply clear it.
            // An unlisted non-null code neither clears the form nor shows a message.
            if (result.equals("00")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_00), Toast.LENGTH_LONG).show();
            } else if (result.equals("01")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_01), Toast.LENGTH_LONG).show();
            } else if (result.equals("02")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_02), Toast.LENGTH_LONG).show();
            } else if (result.equals("03")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_03), Toast.LENGTH_LONG).show();
            } else if (result.equals("97")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_97), Toast.LENGTH_LONG).show();
            } else if (result.equals("98")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_98), Toast.LENGTH_LONG).show();
            } else if (result.equals("99")) {
                ClearControl();
                // The dialog cannot be dismissed by back or an outside tap, so its single button,
                // which finishes the activity, is the only way out.
                AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
                builder.setTitle(this.getResources().getString(R.string.app_name));
                builder.setMessage(this.getResources().getString(R.string.signup_error_save_99))
                    .setCancelable(false)
                    .setNegativeButton(this.getResources().getString(R.string.safety_complaint_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            ClearControl();
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.signup_error_save_unknown), Toast.LENGTH_LONG).show();
        }
    }
    //#endregion

    private void ClearControl() {
        // This resets every entry field and unchecks terms. Text colours set by IsValid are left
        // as they were.
        et_signup_firstname.setText("");
        et_signup_lastname.setText("");
        et_signup_mobileno.setText("");
        et_signup_email.setText("");
        et_signup_password.setText("");
        et_signup_confirmpassword.setText("");
        chkTermsConditions.setChecked(false);
    }
}
