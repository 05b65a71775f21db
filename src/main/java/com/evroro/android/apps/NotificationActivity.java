/*
 * Shows stored notifications from NotificationDB in a list and marks all of them read as soon as
 * the screen opens. The menu's clear-all item deletes them and reloads the list through the same
 * FillNotificationList path that onCreate uses.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.adapter.NotificationAdapter;
import com.evroro.android.apps.dal.NotificationDB;
import com.evroro.android.apps.model.NotificationModel;
import com.evroro.android.apps.utility.LocaleHelper;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity implements ListAdapterListener {
    private ArrayList<NotificationModel> notificationArrayList;
    private ListView lvNotification;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.activity_notification);
        ab.setDisplayHomeAsUpEnabled(true);
        lvNotification=(ListView)findViewById(R.id.lvNotification);
        FillNotificationList();
        // Runs after the list is loaded, so the list shows the read state from before this visit.
        NotificationDB.UpdateNotificationAllRead(getApplicationContext());
    }

    /**
     * Reloads every notification with empty filters; if the database returns null, the adapter is
     * not replaced.
     */
    private void FillNotificationList() {
        if (notificationArrayList != null) {
            notificationArrayList.clear();
        }
        notificationArrayList = NotificationDB.GetNotificationList(getBaseContext(), "", "");

        if (notificationArrayList != null) {
            NotificationAdapter adapter = new NotificationAdapter(this, notificationArrayList, this);
            lvNotification.setAdapter(adapter);
        }
    }

    /**
     * Row button taps are ignored.
     */
    @Override
    public void onClickAtButton(int pos) {

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.notification_clearall) {
            // Deletes everything and reloads, so the list shows what is left in the database, then
            // falls through to super.
            NotificationDB.ClearNotification(getApplicationContext());
            FillNotificationList();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification, menu);
        return true;
    }

}
