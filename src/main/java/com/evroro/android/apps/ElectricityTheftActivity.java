/*
 * Walks a complainant through a three-panel electricity theft complaint form. Panel one collects
 * complainant details and requests a one-time code, panel two checks the code the user types, and
 * panel three collects suspect details and submits the complaint. Only one of the three
 * LinearLayouts is visible at a time, and onClick, onTaskCompleted and ClearControl switch between
 * them. The code generated in onClick is kept in strOTP and compared locally with the entered
 * value. The activity passes itself to SendOTPAPI and NewTheftComplainAPI, and onTaskCompleted and
 * onTaskCompletedSecond turn result strings into toasts, panel changes or a full reset.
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
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.fragment.CustomDialogFragment;
import com.evroro.android.apps.model.TheftComplainModel;
import com.evroro.android.apps.sync.NewTheftComplainAPI;
import com.evroro.android.apps.sync.SendOTPAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;

public class ElectricityTheftActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String>, TaskCompletedSecond<String> {

    /**
     * Created and shown in InitControl; nothing else in this class uses it after that.
     */
    CustomDialogFragment customDialogFragment;

    /**
     * The three form panels; every place that changes them leaves exactly one VISIBLE and the
     * other two GONE.
     */
    LinearLayout ll_electricitytheft_one, ll_electricitytheft_two, ll_electricitytheft_three;
    EditText et_electricitytheft_complainantname, et_electricitytheft_complainantaddress, et_electricitytheft_complainantmobileno, et_electricitytheft_complainantemail, et_electricitytheft_otp, et_electricitytheft_suspectname, et_electricitytheft_suspectaddress, et_electricitytheft_methodoftheft, et_electricitytheft_remarks;
    EVROROTextView tv_electricitytheft_mobileno;
    Button btn_electricitytheft_sendotp, btn_electricitytheft_submit, btn_electricitytheft_suspectsubmit, btn_electricitytheft_reset;

    /**
     * Collects newline-separated validation messages for one toast; each validation method empties
     * it first, so after FirstValidation then SecondValidation it holds only the second method's
     * messages.
     */
    private String strError = "";
    /**
     * Holds the code from GeneralMethods.GetRandomNumber between Send OTP and Submit; it is set as
     * soon as validation passes, before any API result is known, and ClearControl empties it.
     */
    private String strOTP = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate runs, means every getResources() string
        // lookup in this activity goes through the context that LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_theft);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_electricitytheft);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        InitControl();
    }

    private void InitControl() {

        // The dialog is shown on every onCreate, before any view is looked up.
        customDialogFragment = new CustomDialogFragment("TheftComplaint");
        customDialogFragment.show(getSupportFragmentManager(), "theftcomplaint_fragment_dialog");

        ll_electricitytheft_one = findViewById(R.id.ll_electricitytheft_one);
        ll_electricitytheft_two = findViewById(R.id.ll_electricitytheft_two);
        ll_electricitytheft_three = findViewById(R.id.ll_electricitytheft_three);

        // The form always starts on panel one, so complainant details come before the code and the
        // suspect details.
        ll_electricitytheft_one.setVisibility(View.VISIBLE);
        ll_electricitytheft_two.setVisibility(View.GONE);
        ll_electricitytheft_three.setVisibility(View.GONE);

        et_electricitytheft_complainantname = findViewById(R.id.et_electricitytheft_complainantname);
        et_electricitytheft_complainantaddress = findViewById(R.id.et_electricitytheft_complainantaddress);
        et_electricitytheft_complainantmobileno = findViewById(R.id.et_electricitytheft_complainantmobileno);
        et_electricitytheft_complainantemail = findViewById(R.id.et_electricitytheft_complainantemail);
        et_electricitytheft_otp = findViewById(R.id.et_electricitytheft_otp);

        et_electricitytheft_suspectname = findViewById(R.id.et_electricitytheft_suspectname);
        et_electricitytheft_suspectaddress = findViewById(R.id.et_electricitytheft_suspectaddress);
        et_electricitytheft_methodoftheft = findViewById(R.id.et_electricitytheft_methodoftheft);
        et_electricitytheft_remarks = findViewById(R.id.et_electricitytheft_remarks);
        tv_electricitytheft_mobileno = findViewById(R.id.tv_electricitytheft_mobileno);

        btn_electricitytheft_sendotp = findViewById(R.id.btn_electricitytheft_sendotp);
        btn_electricitytheft_submit = findViewById(R.id.btn_electricitytheft_submit);
        btn_electricitytheft_suspectsubmit = findViewById(R.id.btn_electricitytheft_suspectsubmit);
        btn_electricitytheft_reset = findViewById(R.id.btn_electricitytheft_reset);

        btn_electricitytheft_sendotp.setOnClickListener(this);
        btn_electricitytheft_submit.setOnClickListener(this);
        btn_electricitytheft_suspectsubmit.setOnClickListener(this);
        btn_electricitytheft_reset.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow acts like the system back button rather than opening a parent activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the complainant fields without stopping at the first failure, so one toast can list
     * every problem; the address field is not checked.
     */
    private Boolean FirstValidation() {
        strError = "";
        Boolean blnValid = true;

        // Name only needs one character, and this error does not recolour the field.
        if (et_electricitytheft_complainantname.getText().length() == 0) {
            strError += getResources().getString(R.string.elect_theft_name) + "\n";
            blnValid = false;
        }

        if (et_electricitytheft_complainantmobileno.getText().length() == 0) {
            strError += getResources().getString(R.string.elect_theft_mobileno) + "\n";
            blnValid = false;
        } else if (et_electricitytheft_complainantmobileno.getText().length() != 10 || !Character.isDigit(et_electricitytheft_complainantmobileno.getText().charAt(0))) {
            et_electricitytheft_complainantmobileno.setTextColor(Color.RED);
            strError += getResources().getString(R.string.signup_error_mobile) + "\n";
            blnValid = false;
        } else {
            // The first character is already known to be a digit, so it parses: "0123456789" gives
            // 0, turns red and adds signup_error_mobileone, while "9876543210" gives 9 and turns
            // the text black.
            if (Integer.valueOf(et_electricitytheft_complainantmobileno.getText().subSequence(0, 1).toString()) != 0) {
                //code to execute when mobileno doesn't start with 0
                et_electricitytheft_complainantmobileno.setTextColor(Color.BLACK);
            } else {
                et_electricitytheft_complainantmobileno.setTextColor(Color.RED);
                strError += getResources().getString(R.string.signup_error_mobileone) + "\n";
                blnValid = false;
            }
        }

        // Email is optional: an empty field skips the check, and a non-empty one must match
        // Patterns.EMAIL_ADDRESS.
        if (et_electricitytheft_complainantemail.getText().length() > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(et_electricitytheft_complainantemail.getText()).matches()) {
                et_electricitytheft_complainantemail.setTextColor(Color.RED);
                strError += getResources().getString(R.string.login_error_emailone) + "\n";
                blnValid = false;
            } else {
                et_electricitytheft_complainantemail.setTextColor(Color.BLACK);
            }
        }

        return blnValid;
    }

    /**
     * Checks the panel-three suspect fields; remarks may be empty. Because strError is emptied
     * first, these messages replace any left by FirstValidation.
     */
    private Boolean SecondValidation() {
        strError = "";
        Boolean blnValid = true;

        if (et_electricitytheft_suspectname.getText().length() == 0) {
            strError += getResources().getString(R.string.elect_theft_suspectname) + "\n";
            blnValid = false;
        }

        if (et_electricitytheft_suspectaddress.getText().length() == 0) {
            strError += getResources().getString(R.string.elect_theft_suspectaddress) + "\n";
            blnValid = false;
        }

        if (et_electricitytheft_methodoftheft.getText().length() == 0) {
            strError += getResources().getString(R.string.elect_theft_methodoftheft) + "\n";
            blnValid = false;
        }

        return blnValid;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_electricitytheft_sendotp:

                // Check Connectivity
                Boolean isOnline = NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext());
                if (isOnline) {


                    // Validation runs before a new code is generated, so a rejected form leaves
                    // strOTP as it was.
                    if (FirstValidation()) {
                        strOTP = GeneralMethods.GetRandomNumber();
                        // The first argument is empty and the mobile number is second
                        // (ForgotPasswordActivity fills the first slot with an email instead);
                        // this activity is the listener, and onTaskCompleted handles the result
                        // strings for this step.
                        new SendOTPAPI(this, ElectricityTheftActivity.this).execute("", et_electricitytheft_complainantmobileno.getText().toString(), strOTP);
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_electricitytheft_submit:

                // Check Connectivity
                isOnline = NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext());
                if (isOnline) {
                    // The comparison is local and exact, with no trimming; a match goes straight
                    // to panel three with no server call.
                    if (strOTP.equals(et_electricitytheft_otp.getText().toString())) {
                        ll_electricitytheft_one.setVisibility(View.GONE);
                        ll_electricitytheft_two.setVisibility(View.GONE);
                        ll_electricitytheft_three.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.forgotpass_otp_errorinvalid), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_electricitytheft_suspectsubmit:

                // Check Connectivity
                isOnline = NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext());
                if (isOnline) {
                    // Complainant fields are checked again because they are read into the model
                    // below along with the suspect fields.
                    if (FirstValidation()) {
                        if (SecondValidation()) {
                            // The leading 0 and the five trailing empty strings are fixed; only
                            // the eight form fields vary between submissions.
                            TheftComplainModel oTheftComplain = new TheftComplainModel(0, et_electricitytheft_complainantname.getText().toString(), et_electricitytheft_complainantaddress.getText().toString(), et_electricitytheft_complainantmobileno.getText().toString(), et_electricitytheft_complainantemail.getText().toString(), et_electricitytheft_suspectname.getText().toString(), et_electricitytheft_suspectaddress.getText().toString(), et_electricitytheft_methodoftheft.getText().toString(), et_electricitytheft_remarks.getText().toString(), "", "", "", "", "");
                            // onTaskCompletedSecond handles the result strings for this
                            // submission.
                            new NewTheftComplainAPI(this, ElectricityTheftActivity.this).execute(oTheftComplain);
                        } else {
                            Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_electricitytheft_reset:

                // Reset works from any panel and needs no connectivity.
                ClearControl();

                break;
        }

    }

    @Override
    public void onTaskCompleted(String strResult) {

        if (strResult != null) {
            if (!strResult.isEmpty()) {
                if (strResult.equalsIgnoreCase("00")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileregister_otp_error00), Toast.LENGTH_LONG).show();
                } else if (strResult.equalsIgnoreCase("99")) {
                    ll_electricitytheft_one.setVisibility(View.GONE);
                    ll_electricitytheft_two.setVisibility(View.VISIBLE);
                    ll_electricitytheft_three.setVisibility(View.GONE);
                    // Shows on panel two the mobile number that was passed to SendOTPAPI.
                    tv_electricitytheft_mobileno.setText(et_electricitytheft_complainantmobileno.getText().toString());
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
    public void onTaskCompletedSecond(String strResult) {

        if (strResult != null) {
            if (!strResult.isEmpty()) {
                if (strResult.equalsIgnoreCase("99")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.elect_theft_error_99), Toast.LENGTH_LONG).show();
                    ClearControl();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.elect_theft_error_00), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.elect_theft_error_00), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.elect_theft_error_00), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Returns the form to its start: panel one shown, every input and the echoed number emptied,
     * and strOTP cleared so a code generated before the reset no longer matches.
     */
    private void ClearControl() {
        strOTP = "";
        ll_electricitytheft_one.setVisibility(View.VISIBLE);
        ll_electricitytheft_two.setVisibility(View.GONE);
        ll_electricitytheft_three.setVisibility(View.GONE);

        et_electricitytheft_complainantname.setText("");
        et_electricitytheft_complainantaddress.setText("");
        et_electricitytheft_complainantmobileno.setText("");
        et_electricitytheft_complainantemail.setText("");
        tv_electricitytheft_mobileno.setText("");
        et_electricitytheft_otp.setText("");

        et_electricitytheft_suspectname.setText("");
        et_electricitytheft_suspectaddress.setText("");
        et_electricitytheft_methodoftheft.setText("");
        et_electricitytheft_remarks.setText("");
    }
}
