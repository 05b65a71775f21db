/*
 * Runs a screen where the user enters a consumer number, name, mobile number and optional email,
 * gets a one-time code sent, and then submits the registration. The code is generated on the
 * device and kept in strOTP. The send button validates the form and starts SendOTPAPI with that
 * code. A "99" result in onTaskCompleted hides the first panel and shows the other two. Submit
 * validates again, checks the typed code against strOTP and starts RegisterMobileAPI;
 * onTaskCompletedSecond resets the form and shows one message per result code.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.evroro.android.apps.customfonts.EVROROEditText;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.sync.RegisterMobileAPI;
import com.evroro.android.apps.sync.SendOTPAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;

/**
 * Acts as its own click listener and as the receiver of both task callbacks, which is why the API
 * constructors are handed this twice.
 */
public class MobileRegistrationActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String>,TaskCompletedSecond<String> {

    /**
     * The four form inputs; their text colour is set to red or black by IsValid as each field
     * fails or passes.
     */
    private EditText et_mobileregistration_conusmerno, et_mobileregistration_conusmername, et_mobileregistration_mobileno, et_mobileregistration_email;
    /**
     * Panels switched together: only panel one is shown at start and after a reset, and only
     * panels two and three after a "99" send result.
     */
    private LinearLayout ll_mobileregistration_one, ll_mobileregistration_two, ll_mobileregistration_third;
    private Button btn_mobileregistration_sendotp, btn_mobileregistration_submit, btn_mobileregistration_reset;
    private EVROROTextView tv_mobileregistration_mobileno;
    private EVROROEditText et_mobileregistration_otp;
    /**
     * strError is rebuilt on each IsValid call, with one newline-terminated message per failed
     * rule; strOTP holds the last generated code until ClearControl empties it.
     */
    private String strError = "", strOTP = "";

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced before super sees it, so the activity's resources come from
        // whatever context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_registration);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_mobileregistration);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must run after setContentView, because findViewById can only resolve views from the
        // inflated layout.
        InitControl();
    }

    //region Activity Life Cycle Events

    private void InitControl() {

        // Panels are bound and their start state is set before any listener is attached, so the
        // first panel is the only one visible when a click can arrive.
        ll_mobileregistration_one = findViewById(R.id.ll_mobileregistration_one);
        ll_mobileregistration_two = findViewById(R.id.ll_mobileregistration_two);
        ll_mobileregistration_third = findViewById(R.id.ll_mobileregistration_third);
        ll_mobileregistration_one.setVisibility(View.VISIBLE);
        ll_mobileregistration_two.setVisibility(View.GONE);
        ll_mobileregistration_third.setVisibility(View.GONE);

        et_mobileregistration_conusmerno = findViewById(R.id.et_mobileregistration_conusmerno);
        et_mobileregistration_conusmername = findViewById(R.id.et_mobileregistration_conusmername);
        et_mobileregistration_mobileno = findViewById(R.id.et_mobileregistration_mobileno);
        et_mobileregistration_email = findViewById(R.id.et_mobileregistration_email);
        btn_mobileregistration_sendotp = findViewById(R.id.btn_mobileregistration_sendotp);
        btn_mobileregistration_submit = findViewById(R.id.btn_mobileregistration_submit);
        btn_mobileregistration_reset = findViewById(R.id.btn_mobileregistration_reset);
        btn_mobileregistration_sendotp.setOnClickListener(this);
        btn_mobileregistration_submit.setOnClickListener(this);
        btn_mobileregistration_reset.setOnClickListener(this);

        tv_mobileregistration_mobileno = findViewById(R.id.tv_mobileregistration_mobileno);
        et_mobileregistration_otp = findViewById(R.id.et_mobileregistration_otp);
    }

    // region Header Events

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar is handled like the back button, and returning true
            // marks the item as consumed.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion Header Events

    //endregion Activity Life Cycle Events

    //region Validation Event

    private Boolean IsValid() {
        // Reset first so that messages from an earlier call do not pile up in the toast.
        strError = "";
        Boolean isvalid = true;

        // Only lengths 0, 5 and 11 are told apart: "12345" passes, "1234567" turns red with the
        // second message, and an empty field adds the first message without changing the colour.
        if (et_mobileregistration_conusmerno.getText().length() == 0) {
            isvalid = false;
            strError += getResources().getString(R.string.addconsumer_error_consno) + "\n";
        } else if (et_mobileregistration_conusmerno.getText().length() == 5) {
            et_mobileregistration_conusmerno.setTextColor(Color.BLACK);
        } else if (et_mobileregistration_conusmerno.getText().length() == 11) {
            et_mobileregistration_conusmerno.setTextColor(Color.BLACK);
        } else {
            et_mobileregistration_conusmerno.setTextColor(Color.RED);
            isvalid = false;
            strError += getResources().getString(R.string.addconsumer_error_consno_one) + "\n";
        }

        if (et_mobileregistration_conusmername.getText().length() == 0) {
            isvalid = false;
            strError += getResources().getString(R.string.addconsumer_error_consname) + "\n";
        }

        // A mobile number must be 10 characters with a non-zero digit first: "9876543210" passes,
        // "98765" fails on length, and "0123456789" reaches the inner check and fails there.
        if (et_mobileregistration_mobileno.getText().length() == 0) {
            et_mobileregistration_mobileno.setTextColor(Color.RED);
            isvalid = false;
            strError += getResources().getString(R.string.signup_error_mobiletwo) + "\n";
        } else if (et_mobileregistration_mobileno.getText().length() != 10 || !Character.isDigit(et_mobileregistration_mobileno.getText().charAt(0))) {
            et_mobileregistration_mobileno.setTextColor(Color.RED);
            isvalid = false;
            strError += getResources().getString(R.string.signup_error_mobile) + "\n";
        } else {
            int firstDigit = Integer.valueOf(et_mobileregistration_mobileno.getText().subSequence(0, 1).toString());
            if (firstDigit == 0) {
                et_mobileregistration_mobileno.setTextColor(Color.RED);
                isvalid = false;
                strError += getResources().getString(R.string.signup_error_mobileone) + "\n";
            } else {
                et_mobileregistration_mobileno.setTextColor(Color.BLACK);
            }
        }

        // Email is optional: an empty field skips the pattern check and keeps its current colour.
        if (et_mobileregistration_email.getText().length() > 0) {
            if ((!Patterns.EMAIL_ADDRESS.matcher(et_mobileregistration_email.getText()).matches())) {
                et_mobileregistration_email.setTextColor(Color.RED);
                isvalid = false;
                strError += getResources().getString(R.string.signup_error_emailone) + "\n";
            } else {
                et_mobileregistration_email.setTextColor(Color.BLACK);
            }
        }
        // Every rule is evaluated before returning, so strError lists all the failures at once
        // rather than only the first.
        return isvalid;
    }

    //endregion Validation Event

    // region Custom Button Events

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mobileregistration_reset: {
                // Clears the inputs and the stored code and returns the screen to its first panel.
                ClearControl();
                break;
            }
            case R.id.btn_mobileregistration_sendotp: {
                // Connectivity is checked before validation, so when offline the user sees only
                // the no-internet toast even if the form has errors.
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    if (IsValid()) {
                        // A fresh code replaces strOTP on every send, so a code from an earlier
                        // send no longer matches at submit.
                        strOTP = GeneralMethods.GetRandomNumber();
                        // The code is passed to the task together with the mobile number, and the
                        // same value stays in strOTP for the comparison at submit.
                        new SendOTPAPI(this, this).execute("", et_mobileregistration_mobileno.getText().toString(), strOTP);
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet),
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.btn_mobileregistration_submit: {
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    // The form is validated again because the fields may have changed since the
                    // code was sent.
                    if (IsValid()) {
                        // The code is compared with exact string equality, so surrounding spaces
                        // or a different length make it fail.
                        if (strOTP.equals(et_mobileregistration_otp.getText().toString())) {
                            // Arguments go in the order consumer number, name, mobile, email; the
                            // email is sent even when it is empty.
                            new RegisterMobileAPI(this, this).execute(et_mobileregistration_conusmerno.getText().toString(),
                                    et_mobileregistration_conusmername.getText().toString(),
                                    et_mobileregistration_mobileno.getText().toString(),
                                    et_mobileregistration_email.getText().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_errorinvalid),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet),
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    private void ClearControl() {
        // Restores the same panel layout that InitControl sets up at start.
        ll_mobileregistration_one.setVisibility(View.VISIBLE);
        ll_mobileregistration_two.setVisibility(View.GONE);
        ll_mobileregistration_third.setVisibility(View.GONE);

        et_mobileregistration_conusmerno.setText("");
        et_mobileregistration_conusmername.setText("");
        et_mobileregistration_mobileno.setText("");
        et_mobileregistration_email.setText("");
        // Dropping the stored code means that a submit after a reset must wait for a new send
        // before it can match.
        strOTP = "";
        et_mobileregistration_otp.setText("");
        tv_mobileregistration_mobileno.setText("");
    }

    //endregion Custom Button Events


    //region Async Event


    @Override
    public void onTaskCompleted(String result) {
        // A null or empty result and a "00" result all show the same message and leave the panels
        // unchanged.
        if (result != null) {
            if (!result.isEmpty()) {
                if (result.equalsIgnoreCase("00")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_otp_error00), Toast.LENGTH_LONG).show();
                } else if (result.equalsIgnoreCase("99")) {
                    ll_mobileregistration_one.setVisibility(View.GONE);
                    ll_mobileregistration_two.setVisibility(View.VISIBLE);
                    ll_mobileregistration_third.setVisibility(View.VISIBLE);
                    // Shows the number that the code was sent to, copied from the input field at
                    // the moment the result arrives.
                    tv_mobileregistration_mobileno.setText(et_mobileregistration_mobileno.getText().toString());
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_otp_error99), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_otp_error00), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_otp_error00), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTaskCompletedSecond(String result) {
        // The form and stored code are reset before the result is inspected, so every outcome,
        // whether success or error, starts the user over on the first panel.
        ClearControl();
        if (result != null) {
            if (!result.isEmpty()) {
                // Codes are matched with case-sensitive equals, unlike the send callback; each
                // known code has its own string resource.
                if (result.equals("99")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error99), Toast.LENGTH_LONG).show();
                } else if (result.equals("00")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error00), Toast.LENGTH_LONG).show();
                } else if (result.equals("02")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error02), Toast.LENGTH_LONG).show();
                } else if (result.equals("11")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error11), Toast.LENGTH_LONG).show();
                } else if (result.equals("97")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error97), Toast.LENGTH_LONG).show();
                } else if (result.equals("98")) {
                    // "98" shows the save_error03 string, so the resource name does not match the
                    // code here.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error03), Toast.LENGTH_LONG).show();
                } else {
                    // Any unlisted non-empty code shows one common message, while null or empty
                    // results get a separate one.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error04), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error01), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_save_error01), Toast.LENGTH_LONG).show();
        }
    }

    //endregion Async Event
}
