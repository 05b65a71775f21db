/*
 * Shows a form for a consumer number and name, checks both on submit, and sends them with the
 * logged-in user's email to ConsumerMapAPI. onCreate reads the ConsumerListFrom extra and wires
 * the submit button. onClick runs the network check, then IsValid, then the login check, in that
 * order, before starting the task. onTaskCompleted turns the returned code into a toast. Only code
 * "99" moves on to ConsumerListActivity, passing the same ConsumerListFrom value along and
 * finishing this screen.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.Intent;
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
import com.evroro.android.apps.sync.ConsumerMapAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

public class AddConsumerActivity extends AppCompatActivity implements View.OnClickListener, TaskCompleted<String> {

    private EditText et_addconsumer_conusmerno;
    private EditText et_addconsumer_conusmername;

    private Button btn_addconsumer_submit;

    /**
     * Taken from the launching intent and handed on unchanged when a "99" result redirects; it
     * stays 0 when the extra is absent.
     */
    private int ConsumerListFrom = 0;
    /**
     * Messages collected by IsValid, one per failed check and each ending in a newline, so onClick
     * can show them all in one toast.
     */
    private String strError = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The superclass receives the context returned by LocaleHelper.onAttach instead of
        // newBase, so this activity's resource lookups go through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_consumer);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_addconsumer);
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                this.ConsumerListFrom = b.getInt("ConsumerListFrom", 0);
            }
        }

        InitControl();

    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout;
     * registering this activity as listener routes button taps to onClick.
     */
    private void InitControl() {
        this.et_addconsumer_conusmerno = findViewById(R.id.et_addconsumer_conusmerno);
        this.et_addconsumer_conusmername = findViewById(R.id.et_addconsumer_conusmername);

        this.btn_addconsumer_submit = findViewById(R.id.btn_addconsumer_submit);
        this.btn_addconsumer_submit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem mi) {
        switch (mi.getItemId()) {
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(mi);
    }

    /**
     * Runs every check rather than stopping at the first failure, so strError can hold up to two
     * messages. The number must be exactly 11 characters: 10 or 12 gives the length message and
     * red text, while 11 resets the text to black. An empty number gives only the empty-field
     * message and leaves the text colour as it was.
     */
    private Boolean IsValid() {
        Boolean isValid = true;
        strError = "";

        if (this.et_addconsumer_conusmerno.getText().length() == 0) {
            strError = strError + getResources().getString(R.string.addconsumer_error_consno) + "\n";
            isValid = false;
        } else {
            if (this.et_addconsumer_conusmerno.getText().length() == 11) {
                this.et_addconsumer_conusmerno.setTextColor(Color.BLACK);
            } else {
                this.et_addconsumer_conusmerno.setTextColor(Color.RED);
                strError = strError + getResources().getString(R.string.addconsumer_error_consno_one) + "\n";
                isValid = false;
            }
        }

        if (this.et_addconsumer_conusmername.getText().length() == 0) {
            strError = strError + getResources().getString(R.string.addconsumer_error_consname) + "\n";
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_addconsumer_submit) {
            // Without a connection the no-internet toast shows and nothing is validated. A failed
            // validation shows strError, and a user who isn't logged in gets no task and no
            // message.
            if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                if (IsValid()) {
                    if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                        ConsumerMapAPI asyncTask = new ConsumerMapAPI(this, this);
                        // The task receives its arguments in the order number, name, email.
                        asyncTask.execute(this.et_addconsumer_conusmerno.getText().toString(),
                                this.et_addconsumer_conusmername.getText().toString(),
                                SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Codes are compared ignoring case, and each known code shows its own string. A code matching
     * none of them shows nothing and keeps the form open. A null result shows the
     * addconsumer_error_102 message.
     */
    @Override
    public void onTaskCompleted(String result) {
        if (result != null) {
            if (result.equalsIgnoreCase("00")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_00), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("94")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_94), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("95")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_95), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("96")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_96), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("97")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_97), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("98")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_98), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("100")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_100), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("101")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_101), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("99")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_99), Toast.LENGTH_LONG).show();
                //redirect
                Intent intent = new Intent(AddConsumerActivity.this, ConsumerListActivity.class);
                // The list screen gets the same ConsumerListFrom this screen was started with.
                // finish removes the form from the back stack, so pressing back from the list does
                // not return to it.
                intent.putExtra("ConsumerListFrom", ConsumerListFrom);
                startActivity(intent);
                finish();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.addconsumer_error_102), Toast.LENGTH_LONG).show();
        }
    }
}
