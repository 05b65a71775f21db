/*
 * Login screen. When the device is online and the email and password pass local checks, it starts
 * UserAuthenticationAPI, which reports back through onTaskCompleted. A non-null user is stored
 * through SharedPrefsUtil and MainActivity opens. A null user shows a failure toast. On creation
 * it also requests runtime permissions and may open the power-saver settings. Its links open
 * sign-up, forgot-password or MainActivity without logging in. Picking a language stores the
 * locale and restarts this activity so attachBaseContext applies it.
 */
package com.evroro.android.apps;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.model.UserRegistrationModel;
import com.evroro.android.apps.sync.UserAuthenticationAPI;
import com.evroro.android.apps.utility.AutoStartEnableHelper;
import com.evroro.android.apps.utility.CheckPermission;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

/**
 * Implements TaskCompleted<UserRegistrationModel> so that the authentication task, which receives
 * this activity as its listener, can hand its result to onTaskCompleted.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<UserRegistrationModel> {

    private TextView tv_login_signup, tv_login_skip, tv_login_forgotpassword, tv_login_changelanguage;
    private EditText et_login_email, et_login_password;
    private Button btn_login_login;
    /**
     * Filled by IsValid with one line for each failed check, then shown in a toast by onClick. It
     * is reset on each validation, so old messages do not pile up.
     */
    private String strError = "";

    // For Permission Purpose
    private CheckPermission checkPermission;
    /**
     * This request code is passed to CheckPermission and matched again in
     * onRequestPermissionsResult. Both places must use the same value for the result to be
     * forwarded.
     */
    private final int PERMISSION_CALLBACK_CONSTANT = 100;

    /**
     * The full set of permissions handed to CheckPermission each time the screen is created.
     */
    private String[] permissionsRequired = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before anything is inflated, so string
        // resources follow the stored language choice.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_login);
        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        InitControl();
    }

    void InitControl() {
        this.tv_login_signup = findViewById(R.id.tv_login_signup);
        this.tv_login_skip = findViewById(R.id.tv_login_skip);
        this.tv_login_forgotpassword = findViewById(R.id.tv_login_forgotpassword);
        this.tv_login_changelanguage = findViewById(R.id.tv_login_changelanguage);

        this.et_login_email = findViewById(R.id.et_login_email);
        this.et_login_password = findViewById(R.id.et_login_password);
        this.btn_login_login = findViewById(R.id.btn_login_login);

        this.btn_login_login.setOnClickListener(this);
        this.tv_login_signup.setOnClickListener(this);
        this.tv_login_skip.setOnClickListener(this);
        this.tv_login_forgotpassword.setOnClickListener(this);
        this.tv_login_changelanguage.setOnClickListener(this);

        // Runs on every creation of this screen, including the restart after a language change, so
        // the permission check repeats each time.
        checkPermission = new CheckPermission(this, permissionsRequired);
        checkPermission.checkPermission(PERMISSION_CALLBACK_CONSTANT);

        // For Auto Start Permission purpose
        if (AutoStartEnableHelper.IsPackageExist(getBaseContext()))
            AutoStartEnableHelper.StartPowerSaverIntent(LoginActivity.this);
    }

    @Override
    public void onClick(View view) {
        final CharSequence items[];
        switch (view.getId()) {
            case R.id.btn_login_login:
                // Connectivity is checked before validation. When offline, only the no-internet
                // toast shows, even if the fields are also invalid.
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    // The task receives the email first and the password second. Fields are sent
                    // exactly as typed, with no trimming.
                    if (IsValid())
                        new UserAuthenticationAPI(this, LoginActivity.this).execute(et_login_email.getText().toString(), et_login_password.getText().toString());
                    else
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_login_signup:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            // finish removes the login screen, so pressing back in MainActivity does not return
            // here.
            case R.id.tv_login_skip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_login_forgotpassword:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.tv_login_changelanguage:
                // Below Lollipop only English is offered, so the dialog has one item and the
                // Gujarati branch below cannot be reached.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    items = new CharSequence[]{getResources().getString(R.string.english)};
                else
                    items = new CharSequence[]{getResources().getString(R.string.english), getResources().getString(R.string.gujarati)};

                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(getResources().getString(R.string.choose_language));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The choice is found by comparing the tapped label with the string
                        // resources, not by position. Labels are read in the current locale, so
                        // both sides match. Restarting is needed because the locale is only read
                        // in attachBaseContext.
                        if (items[item].equals(getResources().getString(R.string.english))) {
                            LocaleHelper.setLocale(getApplicationContext(), "en");
                        } else if (items[item].equals(getResources().getString(R.string.gujarati))) {
                            LocaleHelper.setLocale(getApplicationContext(), "gu");
                        }
                        // restart this screen so the new locale is applied
                        Intent mIntent = new Intent(LoginActivity.this, LoginActivity.class);
                        LoginActivity.this.startActivity(mIntent);
                        LoginActivity.this.finish();
                    }
                });
                builder.create().show();

                break;
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so messages add up. For example,
     * an empty email and an empty password produce two lines. The email colour changes only during
     * the format check, so an empty email keeps its previous colour.
     */
    private Boolean IsValid() {
        Boolean isValid = true;
        strError = "";
        if (et_login_email.getText().length() == 0) {
            isValid = false;
            strError += getResources().getString(R.string.login_error_email) + "\n";
        } else {
            if (Patterns.EMAIL_ADDRESS.matcher(et_login_email.getText()).matches()) {
                et_login_email.setTextColor(Color.BLACK);
            } else {
                isValid = false;
                et_login_email.setTextColor(Color.RED);
                strError += getResources().getString(R.string.login_error_emailone) + "\n";
            }
        }

        if (et_login_password.getText().length() == 0) {
            isValid = false;
            strError += getResources().getString(R.string.login_error_password) + "\n";
        }
        return isValid;
    }

    @Override
    public void onTaskCompleted(UserRegistrationModel mobileUserModel) {
        if (mobileUserModel != null) {
            SharedPrefsUtil.getInstance().setLoggedInUser(LoginActivity.this, mobileUserModel);
            Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_error_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            // Only results for this screen's own request code are forwarded to CheckPermission.
            // Results for other codes are ignored.
            case PERMISSION_CALLBACK_CONSTANT:
                checkPermission.checkPermissionResult(PERMISSION_CALLBACK_CONSTANT);
                break;
        }
    }
}
