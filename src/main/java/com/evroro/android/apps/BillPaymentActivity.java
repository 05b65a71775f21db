/*
 * Collects a consumer number, looks it up, and once the lookup returns fills in the bill total and
 * shows the contact, amount, terms and gateway controls so the user can go on to pay. onCreate
 * picks one of two starting states from the launching intent. A logged-in user arrives with
 * details prefilled and locked, and the lookup starts at once. A guest types a number and presses
 * verify first. Both paths end in onTaskCompleted, which stores the fetched total in BillAmount
 * for the proceed handler to compare with the typed amount, and the final step hands every field
 * value to the next activity in an intent.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.customfonts.EVROROButton;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.fragment.CustomDialogFragment;
import com.evroro.android.apps.model.ConsumerMasterModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.VerifyConsumerNoAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.Locale;

/**
 * Serves as its own click listener for the verify, proceed, reset and condition views, and as the
 * receiver of the consumer lookup result.
 */
public class BillPaymentActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<ConsumerMasterModel> {

    /**
     * The consumer number must be exactly 11 characters to pass IsValid; the name field is only
     * ever filled by code and stays disabled in every state.
     */
    private EditText et_billpayment_consumerno, et_billpayment_consumername, et_billpayment_mobileno,
            et_billpayment_email, et_billpayment_amount;
    private Button btn_billpayment_verify;
    private EVROROButton btn_billpayment_proceed;
    private EVROROTextView btn_billpayment_reset;
    private LinearLayout ll_billpayment_one, ll_billpayment_two, ll_billpayment_three;
    private CheckBox chkTermsConditions;
    private RegConsModel consModel;
    private RadioButton rb_billpayment_pg_PayTM;
    private ImageView iv_billpayment_pg_PayTM;
    private TextView tv_billpayment_paymentcondition,tv_billpayment_paymentgateway;
    private RadioGroup rbg_billpayment_paymentgateway;

    /**
     * Position of the first '.' in the amount text, or -1 when there is none; only IsValidOne
     * writes it.
     */
    private int indexOFdec;
    /**
     * Replaced by a fresh instance each time the condition text is tapped; InitControl also shows
     * one as soon as the screen opens.
     */
    private CustomDialogFragment customDialogFragment;

    /**
     * Each validation call rebuilds this from empty; messages are joined with newlines so they can
     * all be shown together in one toast.
     */
    private String strError="";
    /**
     * Grand total from the last successful lookup; it stays 0.0 until then, and because IsValidOne
     * only accepts amounts above zero, the lower-amount prompt cannot appear before a lookup.
     */
    private Double BillAmount = 0.0;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Passes the base context through LocaleHelper first, so string resources for this screen
        // are read through the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_billpayment);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Views must be bound before the intent branches below write to them.
        InitControl();

        // With no extras neither branch runs, so the views keep the visibility the layout gives
        // them.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Logged-in path: the details come from the extras, and any missing key defaults
                // to an empty string.
                if (bundle.getBoolean("IsLogInUser", false)) {
                    //region "If Login Open Bill Payment Activity"
                    consModel = new RegConsModel(bundle.getString("ConsumerNo",""),
                            bundle.getString("ConsumerName",""),
                            bundle.getString("ConsumerEmail",""),
                            bundle.getString("ConsumerMobile",""));

                    // Passed through padLeft with width 11 and "0", the same length that IsValid
                    // requires.
                    et_billpayment_consumerno.setText(GeneralMethods.padLeft(consModel.getConsumerNo(),11,"0"));
                    et_billpayment_consumerno.setEnabled(false);

                    // Upper-cased with Locale.US so the result does not depend on the device
                    // language.
                    et_billpayment_consumername.setText(consModel.getConsumerName().toUpperCase(Locale.US));
                    et_billpayment_consumername.setEnabled(false);

                    et_billpayment_email.setText(consModel.getEmail());
                    et_billpayment_email.setEnabled(false);

                    et_billpayment_mobileno.setText(consModel.getMobileNo());
                    et_billpayment_mobileno.setEnabled(false);

                    // Verify is hidden because the lookup starts automatically below; proceed is
                    // shown even before that lookup returns.
                    btn_billpayment_verify.setVisibility(View.GONE);
                    btn_billpayment_proceed.setVisibility(View.VISIBLE);

                    chkTermsConditions.setChecked(false);
                    chkTermsConditions.setVisibility(View.VISIBLE);

                    tv_billpayment_paymentcondition.setVisibility(View.VISIBLE);
                    tv_billpayment_paymentgateway.setVisibility(View.VISIBLE);
                    rbg_billpayment_paymentgateway.setVisibility(View.VISIBLE);

                    // Looks up the padded number; the amount field and BillAmount are filled
                    // later, in onTaskCompleted.
                    VerifyConsumer(et_billpayment_consumerno.getText().toString());
                    //endregion
                } else {
                    //region "If not Login Open Bill Payment Activity"
                    et_billpayment_consumerno.setEnabled(true);

                    // Guest path: everything except the number field and the verify button is
                    // hidden until a lookup succeeds in onTaskCompleted.
                    et_billpayment_consumername.setEnabled(false);
                    et_billpayment_consumername.setVisibility(View.GONE);

                    et_billpayment_email.setEnabled(true);
                    et_billpayment_email.setVisibility(View.GONE);

                    et_billpayment_mobileno.setEnabled(true);
                    et_billpayment_mobileno.setVisibility(View.GONE);

                    et_billpayment_amount.setEnabled(true);
                    et_billpayment_amount.setVisibility(View.GONE);

                    btn_billpayment_verify.setVisibility(View.VISIBLE);
                    btn_billpayment_proceed.setVisibility(View.GONE);

                    chkTermsConditions.setChecked(false);
                    chkTermsConditions.setVisibility(View.GONE);

                    tv_billpayment_paymentcondition.setVisibility(View.GONE);
                    tv_billpayment_paymentgateway.setVisibility(View.GONE);
                    rbg_billpayment_paymentgateway.setVisibility(View.GONE);
                    //endregion
                }
            }
        }
    }

    /**
     * Starts the lookup through VerifyConsumerNoAPI, passing this activity for both constructor
     * arguments; the activity implements TaskCompleted, so the result comes back through
     * onTaskCompleted.
     */
    private void VerifyConsumer(String consNo){
        VerifyConsumerNoAPI verifyConsumerNoAPI = new VerifyConsumerNoAPI(BillPaymentActivity.this, BillPaymentActivity.this);
        verifyConsumerNoAPI.execute(consNo);
    }

    /**
     * Binds every view field and sets up click handling. The gateway radio button and its image
     * start hidden, and the conditions dialog is shown before any field is bound.
     */
    private void InitControl(){

        rb_billpayment_pg_PayTM = (RadioButton)findViewById(R.id.rb_billpayment_pg_PayTM);
        iv_billpayment_pg_PayTM = (ImageView)findViewById(R.id.iv_billpayment_pg_PayTM);
        rb_billpayment_pg_PayTM.setVisibility(View.GONE);
        iv_billpayment_pg_PayTM.setVisibility(View.GONE);

        // Shows the conditions dialog on every launch, under a tag the fragment manager can use to
        // find it.
        customDialogFragment = new CustomDialogFragment("BilldeskBillPayment");
        customDialogFragment.show(getSupportFragmentManager(),"billpayment_fragment_dialog");

        ll_billpayment_one = (LinearLayout)findViewById(R.id.ll_billpayment_one);
        ll_billpayment_two = (LinearLayout)findViewById(R.id.ll_billpayment_two);
        ll_billpayment_three = (LinearLayout)findViewById(R.id.ll_billpayment_three);


        et_billpayment_consumerno = (EditText)findViewById(R.id.et_billpayment_consumerno);
        et_billpayment_consumername = (EditText)findViewById(R.id.et_billpayment_consumername);
        et_billpayment_email = (EditText)findViewById(R.id.et_billpayment_email);
        et_billpayment_mobileno = (EditText)findViewById(R.id.et_billpayment_mobileno);
        et_billpayment_amount = (EditText)findViewById(R.id.et_billpayment_amount);

        chkTermsConditions = (CheckBox)findViewById(R.id.chkTermsConditions);

        btn_billpayment_verify = (Button)findViewById(R.id.btn_billpayment_verify);
        btn_billpayment_proceed = (EVROROButton)findViewById(R.id.btn_billpayment_proceed);
        btn_billpayment_reset = (EVROROTextView)findViewById(R.id.btn_billpayment_reset);

        // Verify, proceed, reset and the condition text all go to onClick, which switches on the
        // view id.
        btn_billpayment_verify.setOnClickListener(this);
        btn_billpayment_proceed.setOnClickListener(this);
        btn_billpayment_reset.setOnClickListener(this);

        tv_billpayment_paymentcondition = (TextView)findViewById(R.id.tv_billpayment_paymentcondition);
        tv_billpayment_paymentcondition.setOnClickListener(this);

        tv_billpayment_paymentgateway = (TextView)findViewById(R.id.tv_billpayment_paymentgateway);
        rbg_billpayment_paymentgateway = (RadioGroup) findViewById(R.id.rbg_billpayment_paymentgateway);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks only the consumer number, and only its length. An empty field adds one message; any
     * length other than 11 turns the text red and adds another, e.g. "1234567890" fails. It
     * returns true only for exactly 11 characters.
     */
    private Boolean IsValid(){
        strError = "";
        boolean flag = false;

        if(et_billpayment_consumerno.getText().length() == 0){
            strError += getResources().getString(R.string.addconsumer_error_consno) + "\n";
        }
        else{
            if(et_billpayment_consumerno.getText().length() != 11){
                et_billpayment_consumerno.setTextColor(Color.RED); //Red Color
                strError += getResources().getString(R.string.addconsumer_error_consno_one) + "\n";
            }else {
                et_billpayment_consumerno.setTextColor(Color.BLACK); //Black Color
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Full check before payment: consumer number, amount, mobile, email, terms box and gateway
     * choice. Each failing check adds its message and clears flag without stopping, so every
     * problem is listed in one toast.
     */
    private Boolean IsValidOne(){
        strError = "";
        boolean flag = true;

        if(!IsValid()){
            strError += getResources().getString(R.string.addconsumer_error_consno_one) + "\n";
            flag = false;
        }

        if(et_billpayment_amount.getText().length() == 0){
            et_billpayment_amount.setTextColor(Color.RED);
            strError += getResources().getString(R.string.billpayment_error_01) + "\n";
            flag = false;
        }
        else{
            indexOFdec = et_billpayment_amount.getText().toString().indexOf(".");
            // The substring starts at the dot itself, so a limit of 3 means the dot plus two
            // digits: "12.34" gives ".34" and passes, while "12.345" gives ".345" and fails.
            if(indexOFdec >= 0){
                // At most two digits after the decimal point
                if(et_billpayment_amount.getText().toString().substring(indexOFdec).length() > 3){
                    et_billpayment_amount.setTextColor(Color.RED);
                    strError += getResources().getString(R.string.billpayment_error_02) + "\n";
                    flag = false;
                }else {
                    et_billpayment_amount.setTextColor(Color.BLACK);
                }
            }else{
                et_billpayment_amount.setTextColor(Color.BLACK);
            }

            // Zero, negative and unreadable amounts are rejected, e.g. "0.00" or ".".
            double amount;
            // Text that Double cannot parse counts as 0, so it fails the positive-amount check
            // instead of throwing.
            try {
                amount = Double.valueOf(et_billpayment_amount.getText().toString());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if(amount <= 0){
                et_billpayment_amount.setTextColor(Color.RED);
                strError += getResources().getString(R.string.billpayment_error_03) + "\n";
                flag = false;
            }else{
                et_billpayment_amount.setTextColor(Color.BLACK);
            }
        }

        if(et_billpayment_mobileno.getText().length() != 0){
            // Must be exactly 10 characters, start with a digit and not start with 0. "0123456789"
            // fails and "9123456789" passes.
            if(et_billpayment_mobileno.getText().length() != 10 || !Character.isDigit(et_billpayment_mobileno.getText().charAt(0))){
                et_billpayment_mobileno.setTextColor(Color.RED);
                strError += getResources().getString(R.string.signup_error_mobile) + "\n";
                flag = false;
            } else {
                // The branch above has already required a digit in the first position, so this
                // parse works on a single digit character.
                int firstDigit = Integer.valueOf(et_billpayment_mobileno.getText().subSequence(0,1).toString());
                if (firstDigit == 0){
                    et_billpayment_mobileno.setTextColor(Color.RED);
                    strError += getResources().getString(R.string.signup_error_mobileone) + "\n";
                    flag = false;
                } else {
                    et_billpayment_mobileno.setTextColor(Color.BLACK);
                }
            }
        } else {
            // An empty mobile field gets its own message, separate from the one for a malformed
            // number.
            et_billpayment_mobileno.setTextColor(Color.RED);
            strError += getResources().getString(R.string.signup_error_mobiletwo) + "\n";
            flag = false;
        }

        if (et_billpayment_email.getText().length() == 0) {
            et_billpayment_email.setTextColor(Color.RED);
            strError += getResources().getString(R.string.signup_error_email) + "\n";
            flag = false;
        } else {
            // The format is judged by the platform's EMAIL_ADDRESS pattern.
            if(Patterns.EMAIL_ADDRESS.matcher(et_billpayment_email.getText()).matches()) {
                et_billpayment_email.setTextColor(Color.BLACK);
            } else {
                et_billpayment_email.setTextColor(Color.RED);
                strError += getResources().getString(R.string.signup_error_emailone) + "\n";
                flag = false;
            }
        }

        if(!chkTermsConditions.isChecked()) {
            strError += getResources().getString(R.string.billpayment_error_04) + "\n";
            flag = false;
        }

        // getCheckedRadioButtonId returns -1 when no button in the group is selected.
        if(rbg_billpayment_paymentgateway.getCheckedRadioButtonId() == -1) {
            strError += getResources().getString(R.string.billpayment_error_05) + "\n";
            flag = false;
        }

        return flag;
    }

    /**
     * Asks for confirmation when the typed amount is below the fetched total. Cancelable is off,
     * so the user must pick a button: yes continues to the redirect, and no only closes the dialog
     * and leaves the form as it was.
     */
    private void alertForLessAmount() {

        AlertDialog.Builder builder = new AlertDialog.Builder(BillPaymentActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container.
        View dialogView = inflater.inflate(R.layout.less_amount_fragment_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.complaintdetail_user_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The redirect finishes this activity; the dismiss call still runs on the
                        // dialog afterwards.
                        RedirectToBillDesk();
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {

        int intViewId = v.getId();
        switch (intViewId){

            case R.id.btn_billpayment_verify:
                //region "If Billpayment Verify"
                if(NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())){
                    if(IsValid()){
                        // The guest controls are revealed by onTaskCompleted when the lookup
                        // returns, not here.
                        VerifyConsumer(et_billpayment_consumerno.getText().toString());
                    }else {
                        Toast.makeText(getApplicationContext(),strError,Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.toast_error_no_internet),Toast.LENGTH_LONG).show();
                }
                //endregion
                break;
            case R.id.btn_billpayment_proceed:
                //region "If Billpayment Proceed"
                if(NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())){
                    if(IsValidOne()){
                        // This parse succeeds because IsValidOne has already required a parseable
                        // amount above zero. With a total of 1500.0, typing 1000 opens the
                        // confirmation dialog, while 1500 or 2000 goes straight to the redirect.
                        if(Double.valueOf(et_billpayment_amount.getText().toString()) < BillAmount) {
                            alertForLessAmount();
                        } else {
                            RedirectToBillDesk();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),strError,Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.toast_error_no_internet),Toast.LENGTH_LONG).show();
                }
                //endregion
                break;
            case R.id.btn_billpayment_reset:
                //region "If Billpayment Reset"
                if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                    Intent intent = new Intent(BillPaymentActivity.this, ConsumerListActivity.class);
                    intent.putExtra("ConsumerListFrom",1);
                    startActivity(intent);
                } else {
                    ClearControl();
                }
                //endregion
                break;
            case R.id.tv_billpayment_paymentcondition:
                //region When Payment Condition is click
                customDialogFragment = new CustomDialogFragment("BilldeskBillPayment");
                customDialogFragment.show(getSupportFragmentManager(),"billpayment_fragment_dialog");
                //endregion
                break;
        }
    }

    /**
     * Turns the gateway choice into a code string: "1" when rb_billpayment_pg_PayTM is checked,
     * and "0" for any other button or none. It then sends that code and the five field texts as
     * string extras.
     */
    private void RedirectToBillDesk() {
        //region "Redirect To BillDesk Activity"
        String BillPaymentGateway = "0";
        switch (rbg_billpayment_paymentgateway.getCheckedRadioButtonId()) {
            case R.id.rb_billpayment_pg_PayTM:
                BillPaymentGateway = "1";
                break;
            default:
                break;
        }

        Intent intent = new Intent(getApplicationContext(), BillDeskActivity.class);
        intent.putExtra("BillPaymentGateway",BillPaymentGateway);
        intent.putExtra("BillConsumerNo",et_billpayment_consumerno.getText().toString());
        intent.putExtra("BillConsumerName",et_billpayment_consumername.getText().toString());
        intent.putExtra("BillConsumerEmail",et_billpayment_email.getText().toString());
        intent.putExtra("BillConsumerMobile",et_billpayment_mobileno.getText().toString());
        // The amount is sent as the raw typed text, not as the parsed number.
        intent.putExtra("BillConsumerAmount",et_billpayment_amount.getText().toString());
        startActivity(intent);
        // Finishing removes this form from the back stack, so going back from the next screen does
        // not return here.
        finish();
        //endregion
    }

    /**
     * Returns the form to the guest starting state: the number is empty and editable, every other
     * input is cleared and hidden, and verify is shown. BillAmount keeps its last value until the
     * next successful lookup overwrites it.
     */
    private void ClearControl(){

        et_billpayment_consumerno.setText("");
        et_billpayment_consumerno.setEnabled(true);

        et_billpayment_consumername.setText("");
        et_billpayment_consumername.setEnabled(false);
        et_billpayment_consumername.setVisibility(View.GONE);

        et_billpayment_email.setText("");
        et_billpayment_email.setEnabled(false);
        et_billpayment_email.setVisibility(View.GONE);

        et_billpayment_mobileno.setText("");
        et_billpayment_mobileno.setEnabled(false);
        et_billpayment_mobileno.setVisibility(View.GONE);

        et_billpayment_amount.setText("");
        et_billpayment_amount.setVisibility(View.GONE);

        chkTermsConditions.setChecked(false);
        chkTermsConditions.setVisibility(View.GONE);

        tv_billpayment_paymentcondition.setVisibility(View.GONE);
        tv_billpayment_paymentgateway.setVisibility(View.GONE);
        rbg_billpayment_paymentgateway.setVisibility(View.GONE);

        btn_billpayment_verify.setVisibility(View.VISIBLE);
        btn_billpayment_proceed.setVisibility(View.GONE);

    }

    /**
     * Receives the lookup result, where null means no record was found. Login state is read from
     * shared preferences, not from the intent. Logged-in users already see every control, so only
     * the amount is filled. Guests get the name, amount and contact fields revealed, and the
     * number is locked so it cannot change between verification and payment.
     */
    @Override
    public void onTaskCompleted(ConsumerMasterModel response) {
        if(response != null){
            //region "When Response is Not Null"
            BillAmount = Double.valueOf(response.getGrandTotal());

            if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                et_billpayment_amount.setText(response.getGrandTotal());
            } else {
                //region "If Not Login Then"
                et_billpayment_consumername.setText(response.getConsumerName().toUpperCase(Locale.US));
                et_billpayment_amount.setText(response.getGrandTotal());
                et_billpayment_amount.setVisibility(View.VISIBLE);
                et_billpayment_consumerno.setEnabled(false);
                et_billpayment_consumername.setEnabled(false);
                et_billpayment_consumername.setVisibility(View.VISIBLE);

                et_billpayment_email.setEnabled(true);
                et_billpayment_email.setVisibility(View.VISIBLE);

                et_billpayment_mobileno.setEnabled(true);
                et_billpayment_mobileno.setVisibility(View.VISIBLE);

                btn_billpayment_verify.setVisibility(View.GONE);
                btn_billpayment_proceed.setVisibility(View.VISIBLE);

                chkTermsConditions.setChecked(false);
                chkTermsConditions.setVisibility(View.VISIBLE);

                tv_billpayment_paymentcondition.setVisibility(View.VISIBLE);
                tv_billpayment_paymentgateway.setVisibility(View.VISIBLE);
                rbg_billpayment_paymentgateway.setVisibility(View.VISIBLE);

                //endregion
            }
            //endregion
        }
        else{
            //region "When Response is Null"
            ClearControl();

            // ClearControl runs for both kinds of user. Logged-in users, whose number came from
            // the consumer list, are then sent back to that list.
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.billpayment_error_norecord),Toast.LENGTH_LONG).show();

            if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                Intent intent = new Intent(BillPaymentActivity.this, ConsumerListActivity.class);
                intent.putExtra("ConsumerListFrom",1);
                startActivity(intent);
            }
            //endregion
        }
    }
}
