/*
 * Resets an account password in three panels. Panel one takes an email and requests a one-time
 * code, panel two compares the typed code with the locally generated one, and panel three takes
 * and confirms the new password and sends it with the email. One of ll_first, ll_second and
 * ll_third is visible at a time, switched by onClick, onTaskCompleted and ClearControl. strOTP
 * holds the code between sending and comparing, and strError carries the messages of whichever
 * validation ran last. The activity passes itself to SendOTPAPI and ChangePasswordAPI, and the two
 * callbacks turn their result strings into toasts or panel changes.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.sync.ChangePasswordAPI;
import com.evroro.android.apps.sync.SendOTPAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String>, TaskCompletedSecond<String> {

    /**
     * Panels for email, code and new password, in that order; exactly one is VISIBLE at a time.
     */
    private LinearLayout ll_first, ll_second, ll_third;
    private EditText et_forgotpassword_email, et_forgotpassword_password, et_forgotpassword_confirmpassword, et_forgotpassword_otp;
    private EVROROTextView forgotpassword_verimessage_email;
    private Button btn_forgotpassword_sendotp, btn_forgotpassword_submit, btn_forgotpassword_update, btn_forgotpassword_reset;

    /**
     * Newline-separated messages from the last validation run, shown as one toast; each validation
     * method empties it first.
     */
    private String strError = "";
    /**
     * Code generated when the email passes validation and compared on Submit; ClearControl empties
     * it.
     */
    private String strOTP = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // String lookups in this activity resolve through the context that LocaleHelper.onAttach
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting Activity Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_forgot_password);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_forgotpassword);
        actionBar.setDisplayHomeAsUpEnabled(true);

        InitControl();
    }

    private void InitControl() {

        ll_first = findViewById(R.id.ll_first);
        ll_second = findViewById(R.id.ll_second);
        ll_third = findViewById(R.id.ll_third);

        // Always start on the email panel.
        ll_first.setVisibility(View.VISIBLE);
        ll_second.setVisibility(View.GONE);
        ll_third.setVisibility(View.GONE);

        et_forgotpassword_email = findViewById(R.id.et_forgotpassword_email);
        et_forgotpassword_password = findViewById(R.id.et_forgotpassword_password);
        et_forgotpassword_confirmpassword = findViewById(R.id.et_forgotpassword_confirmpassword);
        et_forgotpassword_otp = findViewById(R.id.et_forgotpassword_otp);
        forgotpassword_verimessage_email = findViewById(R.id.forgotpassword_verimessage_email);

        btn_forgotpassword_sendotp = findViewById(R.id.btn_forgotpassword_sendotp);
        btn_forgotpassword_submit = findViewById(R.id.btn_forgotpassword_submit);
        btn_forgotpassword_update = findViewById(R.id.btn_forgotpassword_update);
        btn_forgotpassword_reset = findViewById(R.id.btn_forgotpassword_reset);

        btn_forgotpassword_sendotp.setOnClickListener(this);
        btn_forgotpassword_submit.setOnClickListener(this);
        btn_forgotpassword_update.setOnClickListener(this);
        btn_forgotpassword_reset.setOnClickListener(this);

    }

    /**
     * Returns to the email panel with every field, the echoed email and strOTP emptied, so a code
     * generated before the reset no longer matches.
     */
    private void ClearControl() {
        strOTP = "";
        ll_first.setVisibility(View.VISIBLE);
        ll_second.setVisibility(View.GONE);
        ll_third.setVisibility(View.GONE);

        et_forgotpassword_email.setText("");
        et_forgotpassword_password.setText("");
        et_forgotpassword_confirmpassword.setText("");
        et_forgotpassword_otp.setText("");
        forgotpassword_verimessage_email.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow acts like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty email adds login_error_email without recolouring; a malformed one turns red and
     * adds login_error_emailone; a valid one turns the text back to black.
     */
    private Boolean FirstValidation() {
        strError = "";
        Boolean blnValid = true;

        if (et_forgotpassword_email.getText().length() == 0) {
            strError += getResources().getString(R.string.login_error_email) + "\n";
            blnValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(et_forgotpassword_email.getText()).matches()) {
            et_forgotpassword_email.setTextColor(Color.RED);
            strError += getResources().getString(R.string.login_error_emailone) + "\n";
            blnValid = false;
        } else {
            et_forgotpassword_email.setTextColor(Color.BLACK);
        }

        return blnValid;
    }

    /**
     * All three checks run independently. For example, password "abc" with an empty confirmation
     * gives two messages (empty confirmation and mismatch), while two empty fields give only the
     * two empty-field messages, because TextUtils.equals treats two empty texts as equal.
     */
    private Boolean SecondValidation() {
        strError = "";
        Boolean blnValid = true;

        if (et_forgotpassword_password.getText().length() == 0) {
            strError += getResources().getString(R.string.signup_error_password) + "\n";
            blnValid = false;
        }
        if (et_forgotpassword_confirmpassword.getText().length() == 0) {
            strError += getResources().getString(R.string.signup_error_confirmpassword) + "\n";
            blnValid = false;
        }
        if (!TextUtils.equals(et_forgotpassword_password.getText(), et_forgotpassword_confirmpassword.getText())) {
            strError += getResources().getString(R.string.signup_error_passwordone) + "\n";
            blnValid = false;
        }

        return blnValid;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_forgotpassword_sendotp:

                // Check Connectivity
                Boolean isOnline = NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext());
                if (isOnline) {

                    // Validation comes before the code is generated, so an invalid email leaves
                    // strOTP unchanged.
                    if (FirstValidation()) {
                        strOTP = GeneralMethods.GetRandomNumber();
                        // The email is the first argument and the mobile slot is left empty, the
                        // reverse of the theft complaint form.
                        new SendOTPAPI(this, ForgotPasswordActivity.this).execute(et_forgotpassword_email.getText().toString(), "", strOTP);
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_forgotpassword_submit:

                // Unlike Send OTP and Update, this step has no connectivity check, because it only
                // compares against strOTP locally.
                if (strOTP.equals(et_forgotpassword_otp.getText().toString())) {
                    ll_first.setVisibility(View.GONE);
                    ll_second.setVisibility(View.GONE);
                    ll_third.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_errorinvalid), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_forgotpassword_update:

                // Check Connectivity
                isOnline = NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext());
                if (isOnline) {
                    // Only the password fields are checked here; the email sent is whatever is
                    // still in the hidden panel-one field, which was validated at the send step.
                    if (SecondValidation()) {
                        // The third argument is passed empty; onTaskCompletedSecond handles the
                        // result strings for this request.
                        new ChangePasswordAPI(this, ForgotPasswordActivity.this).execute(et_forgotpassword_email.getText().toString(), et_forgotpassword_password.getText().toString(), "");
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_forgotpassword_reset:

                ClearControl();

                break;
        }

    }

    @Override
    public void onTaskCompleted(String strResult) {

        if (strResult != null) {
            if (strResult.equalsIgnoreCase("00")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_error00), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("01")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_error01), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("02")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_error02), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("03")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_error03), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("99")) {
                ll_first.setVisibility(View.GONE);
                ll_second.setVisibility(View.VISIBLE);
                ll_third.setVisibility(View.GONE);
                forgotpassword_verimessage_email.setText(et_forgotpassword_email.getText().toString());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_error99), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_error), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onTaskCompletedSecond(String strResult) {

        if (strResult != null) {
            if (strResult.equalsIgnoreCase("00")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_change_error00), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("98")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_change_error98), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("99")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_change_error99), Toast.LENGTH_LONG).show();
                ClearControl();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_change_error), Toast.LENGTH_LONG).show();
        }

    }
}
