/*
 * Main screen. It shows one fragment at a time in R.id.frame, switched by a bottom navigation bar,
 * and starts on HomeFragment. The toolbar menu offers a language picker, which stores the locale
 * and restarts this activity, and a link to NotificationActivity. The notification icon shows
 * whether NotificationDB has unread rows. It is refreshed when the menu is created and on each
 * resume. Any extras on the launching intent are saved as a notification.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evroro.android.apps.dal.NotificationDB;
import com.evroro.android.apps.fragment.AboutFragment;
import com.evroro.android.apps.fragment.AccountFragment;
import com.evroro.android.apps.fragment.ContactFragment;
import com.evroro.android.apps.fragment.HomeFragment;
import com.evroro.android.apps.utility.BottomNavigationBehavior;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NotificationHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays null until onCreateOptionsMenu runs, which can be after onResume, so code that reads
     * it must check for null first.
     */
    private Menu menu;
    Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Any non-null extras bundle is passed to NotificationHelper.SaveNotification, whatever
        // started the activity.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            NotificationHelper.SaveNotification(bundle, getApplicationContext());
        }

        final BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // attaching bottom navigation behaviour
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();
        // Needs the navigation view to sit directly in a CoordinatorLayout. Otherwise the cast
        // above throws ClassCastException.
        layoutParams.setBehavior(new BottomNavigationBehavior());

        // load the home fragment by default
        loadFragment(new HomeFragment());
        // The toolbar becomes the action bar here, which is what later triggers
        // onCreateOptionsMenu.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (menu != null) {
            // Assumes the notification item is at index 1 in menu_actionbar. Reordering that menu
            // would change the icon of a different item.
            if (NotificationDB.GetUnReadRowCount(getApplicationContext()) > 0)
                menu.getItem(1).setIcon(R.drawable.outline_notifications_active_white_24);
            else
                menu.getItem(1).setIcon(R.drawable.outline_notifications_white_24);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        this.menu = menu;
        if (NotificationDB.GetUnReadRowCount(getApplicationContext()) > 0)
            this.menu.getItem(1).setIcon(R.drawable.outline_notifications_active_white_24);
        else
            this.menu.getItem(1).setIcon(R.drawable.outline_notifications_white_24);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final CharSequence items[];
        switch (item.getItemId()) {
            case R.id.navigation_language:
                // Same language rule as the login screen: before Lollipop only English is listed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    items = new CharSequence[]{getResources().getString(R.string.english)};
                else
                    items = new CharSequence[]{getResources().getString(R.string.english), getResources().getString(R.string.gujarati)};
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.choose_language));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals(getResources().getString(R.string.english))) {
                            LocaleHelper.setLocale(getApplicationContext(), "en");
                        } else if (items[item].equals(getResources().getString(R.string.gujarati))) {
                            LocaleHelper.setLocale(getApplicationContext(), "gu");
                        }
                        Intent mIntent = new Intent(MainActivity.this, MainActivity.class);
                        MainActivity.this.startActivity(mIntent);
                        // now also finish main activity
                        MainActivity.this.finish();
                    }
                });
                builder.create().show();
                break;
            case R.id.navigation_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each tap creates a new fragment instance, even when the tab already shown is tapped again.
     * Returning true marks the tapped item as selected. Returning false for an unknown id leaves
     * the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new HomeFragment();
                    loadFragment(fragment);
                    return true;
                case R.id.navigation_contact:
                    fragment = new ContactFragment();
                    loadFragment(fragment);
                    return true;
                case R.id.navigation_account:
                    fragment = new AccountFragment();
                    loadFragment(fragment);
                    return true;
                case R.id.navigation_about:
                    fragment = new AboutFragment();
                    loadFragment(fragment);
                    return true;
            }
            return false;
        }
    };

    /**
     * replace removes whatever fragment is in R.id.frame. The transaction is not added to the back
     * stack, so back leaves the activity instead of returning to an earlier tab. commit is applied
     * asynchronously.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }
}
