/*
 * Lets a logged-in user deactivate their account. The email field is filled from the stored login
 * and locked. A button click checks connectivity and the email format, then starts
 * DeactivateAccAPI, which reports back through onTaskCompleted with a result code. Code "99" logs
 * the user out, clears stored notifications and reopens LoginActivity in a fresh task; the other
 * handled codes only show a message, and an unhandled code shows nothing. strError is shared by
 * IsValid and onClick and holds the messages from the latest check.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.NotificationDB;
import com.evroro.android.apps.sync.DeactivateAccAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

public class DeactivateActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String>
{
    private EditText et_deactivate_email;
    private Button btn_deactivate_deactivate;
    /**
     * Rebuilt by every IsValid call; onClick shows it in a toast only when the check fails.
     */
    private String strError = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the one LocaleHelper returns, so the string resources used
        // here resolve through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deactivate);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_deactivate);
        actionBar.setDisplayHomeAsUpEnabled(true);

        InitControl();
    }

    private void InitControl()
    {
        et_deactivate_email = (EditText) findViewById(R.id.et_deactivate_email);

        btn_deactivate_deactivate = (Button) findViewById(R.id.btn_deactivate_deactivate);

        // When no user is logged in the field stays empty, and because it is disabled below the
        // user cannot type one, so IsValid then fails with the empty-email message.
        if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
            et_deactivate_email.setText(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
        }

        et_deactivate_email.setEnabled(false);

        btn_deactivate_deactivate.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds at most one message per call: an empty field adds login_error_email, a value that fails
     * the platform email pattern turns red and adds login_error_emailone, and a matching value is
     * reset to black.
     */
    private Boolean IsValid(){
        strError = "";
        Boolean isvalid = true;

        if (et_deactivate_email.getText().length()==0)
        {
            strError += getResources().getString(R.string.login_error_email)+"\n";
            isvalid = false;
        }
        else if(!android.util.Patterns.EMAIL_ADDRESS.matcher(et_deactivate_email.getText()).matches())
        {
            et_deactivate_email.setTextColor(Color.RED);
            strError +=  getResources().getString(R.string.login_error_emailone)+"\n";
            isvalid = false;
        }
        else
        {
            et_deactivate_email.setTextColor(Color.BLACK);
        }

        return isvalid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_deactivate_deactivate:
                // Connectivity is checked before validation, so while offline the user sees only
                // the no-internet toast, even for an invalid email.
                if(NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext()))
                {
                    if(IsValid())
                    {
                        // The request runs asynchronously, with this activity passed both as
                        // context and as callback; its result arrives later in onTaskCompleted.
                        new DeactivateAccAPI(DeactivateActivity.this, DeactivateActivity.this).execute(et_deactivate_email.getText().toString());
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet),Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onTaskCompleted(String result) {
        // Each handled code picks its own string resource; codes not listed here fall through with
        // no feedback.
        switch (result)
        {
            case "00":
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.deactivate_error_00), Toast.LENGTH_SHORT).show();
                break;
            case "01":
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.deactivate_error_01), Toast.LENGTH_SHORT).show();
                break;
            case "95":
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.deactivate_error_95), Toast.LENGTH_SHORT).show();
                break;
            case "96":
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.deactivate_error_96), Toast.LENGTH_SHORT).show();
                break;
            case "98":
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.deactivate_error_98), Toast.LENGTH_SHORT).show();
                break;
            case "99":
                // The stored login is marked logged out and the notifications are cleared before
                // the new screen starts.
                SharedPrefsUtil.getInstance().setLoggedOutUser(getApplicationContext());

                NotificationDB.ClearNotification(getApplicationContext());

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.deactivate_error_success), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(DeactivateActivity.this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
                // pressing back on the login screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
