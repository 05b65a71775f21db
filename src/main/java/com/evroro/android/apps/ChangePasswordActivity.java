/*
 * Lets a logged-in user change their password. A submit click checks connectivity, then checks
 * that all three fields are filled and that the new and confirm entries match. It then sends the
 * stored user email with the new and old passwords to ChangePasswordAPI. The outcome comes back as
 * a status code string in onTaskCompletedSecond, which maps each known code to a toast.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.sync.ChangePasswordAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, TaskCompletedSecond<String>{

    private EditText et_changepassword_oldpassword,et_changepassword_newpassword, et_changepassword_confirmpassword;
    private Button btn_changepass_submit;

    /**
     * Rebuilt from empty by SecondValidation; its messages are joined with newlines and shown in
     * one toast.
     */
    private String strError="";

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Passes the base context through LocaleHelper, so string resources are read through the
        // context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_changepassword);
        actionBar.setDisplayHomeAsUpEnabled(true);

        InitControl();
    }

    private void InitControl(){
        et_changepassword_oldpassword = (EditText)findViewById(R.id.et_changepassword_oldpassword);
        et_changepassword_newpassword = (EditText)findViewById(R.id.et_changepassword_newpassword);
        et_changepassword_confirmpassword = (EditText)findViewById(R.id.et_changepassword_confirmpassword);
        btn_changepass_submit = (Button)findViewById(R.id.btn_changepass_submit);

        btn_changepass_submit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every check runs even after one fails, so all messages appear together. TextUtils.equals
     * compares the live texts character by character, and two empty fields count as equal, so an
     * empty pair produces only the empty-field messages.
     */
    private Boolean SecondValidation(){
        strError = "";
        boolean flag = true;

        if(et_changepassword_oldpassword.getText().length() == 0){
            strError += getResources().getString(R.string.changepass_error_oldpassword) + "\n";
            flag = false;
        }

        if(et_changepassword_newpassword.getText().length() == 0){
            strError += getResources().getString(R.string.changepass_error_newpassword) + "\n";
            flag = false;
        }

        if(et_changepassword_confirmpassword.getText().length() == 0){
            strError += getResources().getString(R.string.changepass_error_confirmpassword) + "\n";
            flag = false;
        }

        if(!TextUtils.equals(et_changepassword_newpassword.getText(), et_changepassword_confirmpassword.getText())){
            strError += getResources().getString(R.string.changepass_error_passwordone) + "\n";
            flag = false;
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        int intViewId = v.getId();
        if(intViewId == R.id.btn_changepass_submit){
            if(NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())){
                if(SecondValidation()){
                    // The request email comes from shared preferences; when no user is logged in,
                    // nothing is sent and only the toast appears.
                    if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                        ChangePasswordAPI changepass = new ChangePasswordAPI(ChangePasswordActivity.this, ChangePasswordActivity.this);
                        // The argument order is email, new password, old password; execute passes
                        // them positionally, so swapping two of them would send the wrong values.
                        changepass.execute(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()),
                                et_changepassword_newpassword.getText().toString(),
                                et_changepassword_oldpassword.getText().toString());
                    } else {
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.toast_error_usernotloggedin),Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(),strError,Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.toast_error_no_internet),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called only after the "99" result, so the inputs stay filled after every other outcome and
     * the user can correct them and submit again.
     */
    private void ClearControl(){

        et_changepassword_oldpassword.setText("");
        et_changepassword_newpassword.setText("");
        et_changepassword_confirmpassword.setText("");

    }

    @Override
    public void onTaskCompletedSecond(String response) {
        // Codes other than the four listed produce no toast at all; a null response shows the
        // generic failure message instead.
        if(response != null){
            if(response.equalsIgnoreCase("00")){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgotpass_change_error00),Toast.LENGTH_LONG).show();
            }
            else if(response.equalsIgnoreCase("95")){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgotpass_change_error95),Toast.LENGTH_LONG).show();
            }
            else if(response.equalsIgnoreCase("98")){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgotpass_change_error98),Toast.LENGTH_LONG).show();
            }
            else if(response.equalsIgnoreCase("99")){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgotpass_change_error99),Toast.LENGTH_LONG).show();
                // Only this code clears the inputs.
                ClearControl();
            }
        } else {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgotpass_change_error),Toast.LENGTH_LONG).show();
        }
    }
}
