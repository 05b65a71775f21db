/*
 * Validates the complaint number typed on this screen and hands it on. A click on the track button
 * reads the field. An empty field shows a toast and keeps the screen. Otherwise the number goes as
 * the extra strComplainNo to ComplaintDetailUserActivity, and this screen closes.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.utility.LocaleHelper;

/**
 * Asks a logged-out user for a complaint number and opens its detail. ComplaintDetailUserActivity
 * fetches it and comes back here when the number is unknown.
 */
public class TrackComplaintActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_trackcomplaint_complainno;
    private Button btn_trackcomplaint_track;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_complaint);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_trackcomplaint);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must follow setContentView, since InitControl looks up views in the inflated layout.
        InitControl();
    }

    private void InitControl() {
        et_trackcomplaint_complainno = (EditText) findViewById(R.id.et_trackcomplaint_complainno);
        btn_trackcomplaint_track = (Button) findViewById(R.id.btn_trackcomplaint_track);

        btn_trackcomplaint_track.setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // This activity listens only to the track button, but the id check keeps other views from
        // triggering a lookup if they are given this listener.
        if (view.getId() == R.id.btn_trackcomplaint_track) {
            // The text is not trimmed, so a number made only of spaces passes the empty check and
            // is sent as typed.
            String strComplainNo = et_trackcomplaint_complainno.getText().toString();
            if (strComplainNo.isEmpty()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.trackcomplaint_error_complainno), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(TrackComplaintActivity.this, ComplaintDetailUserActivity.class);
                // The detail screen receives the number under the key strComplainNo.
                intent.putExtra("strComplainNo", strComplainNo);
                startActivity(intent);
                // Finished because the detail screen opens a new track screen when the number is
                // unknown, so Back does not pass through two of them.
                finish();
            }
        }
    }
}
