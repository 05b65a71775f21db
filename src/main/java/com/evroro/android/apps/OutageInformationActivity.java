/*
 * Shows outage forecasts in two tabs, ongoing and scheduled. onCreate starts PSDForecastListAPI
 * with this activity as its callback, so nothing is drawn until onTaskCompleted receives the
 * result. A non-empty result is stored, then InitControl splits it by schedule type, builds the
 * view pager with one fragment per list and links the tab strip to it. A null or empty result only
 * shows a toast, and the pager is never set up.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.adapter.OutageViewPagerAdapter;
import com.evroro.android.apps.fragment.OngoingOutageFragment;
import com.evroro.android.apps.fragment.ScheduleOutageFragment;
import com.evroro.android.apps.model.PSDForecastModel;
import com.evroro.android.apps.sync.PSDForecastListAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OutageInformationActivity extends AppCompatActivity implements TaskCompleted<ArrayList<PSDForecastModel>> {

    //region Private Members
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Full result of the forecast call; assigned only in onTaskCompleted, immediately before
     * InitControl reads it.
     */
    private ArrayList<PSDForecastModel> objMainList;
    /**
     * Both split lists are created on the first matching record, so one stays null when no record
     * of that kind arrives, and that null is what its fragment receives.
     */
    private ArrayList<PSDForecastModel> objScheduleList;
    private ArrayList<PSDForecastModel> objOnGoingList;
    //endregion

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper wraps the base context so resources resolve in the app's selected language
        // before any layout is inflated.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outage_information);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_outageinformation);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The result arrives later through onTaskCompleted; tabs and pager are built only there.
        new PSDForecastListAPI(this, this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Private Methods

    private void InitControl() {
        // Records whose schedule type is exactly "0" go to the scheduled list, and every other
        // value goes to ongoing; for types "0", "1", "0" that gives two scheduled and one ongoing.
        if (objMainList.size() > 0) {
            for (PSDForecastModel data : objMainList) {
                if (data.getScheduleType().equals("0")) {
                    //   Schedule
                    if (objScheduleList != null) {
                        objScheduleList.add(data);
                    } else {
                        objScheduleList = new ArrayList<>();
                        objScheduleList.add(data);
                    }
                } else {
                    //   Ongoing
                    if (objOnGoingList != null) {
                        objOnGoingList.add(data);
                    } else {
                        objOnGoingList = new ArrayList<>();
                        objOnGoingList.add(data);
                    }
                }
            }
        }
        // The pager is built only after the split so each fragment is constructed with its
        // finished list.
        viewPager = (ViewPager) findViewById(R.id.viewpager_outage);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs_outage);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        OutageViewPagerAdapter adapter = new OutageViewPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);

        // The order of addFragment calls sets tab order, ongoing first and scheduled second, and
        // the titles given here become the tab labels through setupWithViewPager.
        adapter.addFragment(new OngoingOutageFragment(objOnGoingList), this.getResources().getString(R.string.outage_ongoingoutage));
        adapter.addFragment(new ScheduleOutageFragment(objScheduleList), this.getResources().getString(R.string.outage_scheduledoutage));
        viewPager.setAdapter(adapter);
    }
    //endregion

    //region TaskCompleted Methods


    @Override
    public void onTaskCompleted(ArrayList<PSDForecastModel> data) {
        if (data != null && data.size() > 0) {
            objMainList = data;
            InitControl();
        } else {
            //error message
            Toast.makeText(getApplicationContext(), "There is no record found.", Toast.LENGTH_LONG).show();
        }
    }
    //endregion
}
