/*
 * Shows the logged-in user's profile for editing and sends the changes to the server. When the
 * screen is created, the email display and the name and mobile fields are filled from
 * SharedPrefsUtil. The submit button checks connectivity, then validates the fields, then passes
 * email, first name, last name and mobile to ProfileUpdateAPI; this activity implements
 * TaskCompleted<String> to receive the reply code. onTaskCompleted turns each known code into a
 * toast, and writes the edited fields back to preferences only on "99". IsValid rebuilds strError
 * on each call, and onClick shows it when validation fails.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.sync.ProfileUpdateAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String> {

    //#region Objects Register
    private EVROROTextView et_profile_email; private EditText et_profile_firstname;
    private EditText et_profile_lastname; private EditText et_profile_mobileno;
    private Button btn_profile_submit;
    //#endregion

    private String strError = "";

    //#region Begin of Language Change
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before the activity attaches it, so later
        // lookups such as the title and error strings use the locale LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
    //#endregion

    //#region Override Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_profile);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        InitControl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The up arrow acts like the back key, and every other item falls through to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //#endregion

    //#region Initialize
    private void InitControl() {
        et_profile_email = findViewById(R.id.et_profile_email);
        et_profile_firstname = findViewById(R.id.et_profile_firstname);
        et_profile_lastname = findViewById(R.id.et_profile_lastname);
        et_profile_mobileno = findViewById(R.id.et_profile_mobileno);

        btn_profile_submit = findViewById(R.id.btn_profile_submit);
        btn_profile_submit.setOnClickListener(this);

        // The email comes straight from preferences and IsValid never checks it, so this text is
        // exactly what onClick sends as the first argument.
        et_profile_email.setText(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
        // This runs after every findViewById above, because it writes into those views.
        ResetControl(0);
    }
    //#endregion

    //#region Validate
    private Boolean IsValid() {
        // Every rule is checked rather than stopping at the first failure, so one toast can list
        // all messages, one per line. Clearing strError here keeps messages from an earlier
        // attempt out of the new list.
        Boolean bReturn = true;
        strError = "";

        if (et_profile_firstname.getText().length()==0) {
            strError += this.getResources().getString(R.string.signup_error_fname) + "\n";
            bReturn = false;
        }

        if (et_profile_lastname.getText().length()==0) {
            strError += this.getResources().getString(R.string.signup_error_lname) + "\n";
            bReturn = false;
        }

        // Mobile rules, checked in order so that only one mobile message is added: it must not be
        // empty, must be exactly 10 characters starting with a digit, and must not start with 0.
        // For example, "98765" and "+919876543" fail the length check and "0987654321" fails the
        // leading-zero check.
        if (et_profile_mobileno.getText().length()==0) {
            et_profile_mobileno.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_mobiletwo) + "\n";
            bReturn = false;
        } else if (et_profile_mobileno.getText().length()!= 10 || !Character.isDigit(et_profile_mobileno.getText().charAt(0))) {
            et_profile_mobileno.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_mobile) + "\n";
            bReturn = false;
        } else if (Integer.valueOf(et_profile_mobileno.getText().subSequence(0, 1).toString()) == 0) {
            et_profile_mobileno.setTextColor(Color.RED);
            strError += this.getResources().getString(R.string.signup_error_mobileone) + "\n";
            bReturn = false;
        } else {
            // A red colour set by an earlier failed attempt stays until a valid number resets it
            // here. The name fields never change colour.
            et_profile_mobileno.setTextColor(Color.BLACK);
        }

        return bReturn;
    }
    //#endregion

    //#region Button Event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_profile_submit :
                // Connectivity is checked before validation, so an offline user sees only the
                // no-internet toast even if the fields are invalid.
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    if (IsValid()) {
                        // The argument order is email, first name, last name, mobile. The reply
                        // comes back later through onTaskCompleted rather than from this call.
                        new ProfileUpdateAPI(ProfileActivity.this, ProfileActivity.this).execute(et_profile_email.getText().toString(), et_profile_firstname.getText().toString(), et_profile_lastname.getText().toString(), et_profile_mobileno.getText().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    //#endregion

    //#region Register Profile Update Interface
    @Override
    public void onTaskCompleted(String strResult) {
        // Codes are compared ignoring case. A non-null code outside the six listed shows nothing,
        // and a null reply shows the generic error toast.
        if (strResult != null) {
            if (strResult.equalsIgnoreCase("00")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error_00), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("01")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error_01), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("95")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error_95), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("96")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error_96), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("98")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error_98), Toast.LENGTH_LONG).show();
            } else if (strResult.equalsIgnoreCase("99")) {
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error_99), Toast.LENGTH_LONG).show();
                // Only this code saves the edits, so preferences keep their old values after every
                // other reply.
                ResetControl(1);
            }
        } else {
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.profileupdate_error), Toast.LENGTH_LONG).show();
        }
    }
    //#endregion

    // 0 loads the stored profile into the fields, 1 stores the fields as the profile
    private void ResetControl(int iType) {
        // Any iType other than 0 or 1 does nothing.
        if (iType == 0) {
            // Names are shown upper-cased while the stored value keeps its case. For example, a
            // stored "abc" is shown as "ABC", and after a successful save "ABC" is what gets
            // stored.
            et_profile_firstname.setText(SharedPrefsUtil.getInstance().getLoggedInUserFName(getApplicationContext()).toUpperCase());
            et_profile_lastname.setText(SharedPrefsUtil.getInstance().getLoggedInUserLName(getApplicationContext()).toUpperCase());
            et_profile_mobileno.setText(SharedPrefsUtil.getInstance().getLoggedInUserMobile(getApplicationContext()));
        } else if (iType == 1) {
            SharedPrefsUtil.getInstance().setLoggedInUserFName(getApplicationContext(), et_profile_firstname.getText().toString());
            SharedPrefsUtil.getInstance().setLoggedInUserLName(getApplicationContext(), et_profile_lastname.getText().toString());
            SharedPrefsUtil.getInstance().setLoggedInUserMobile(getApplicationContext(), et_profile_mobileno.getText().toString());
            // Besides the separate fields, the combined user name is refreshed from the same first
            // and last name text.
            SharedPrefsUtil.getInstance().setLoggedInUserName(getApplicationContext(), et_profile_firstname.getText().toString(), et_profile_lastname.getText().toString());
        }
    }

}
