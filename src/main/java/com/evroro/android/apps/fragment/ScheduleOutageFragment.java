package com.evroro.android.apps.fragment;

import com.evroro.android.apps.model.PSDForecastModel;

import java.util.ArrayList;

/**
 * Lists the scheduled outages handed over by OutageInformationActivity, as OngoingOutageFragment
 * lists the ongoing ones.
 */
public class ScheduleOutageFragment extends OngoingOutageFragment {

    public ScheduleOutageFragment() {
    }

    public ScheduleOutageFragment(ArrayList<PSDForecastModel> outageList) {
        super(outageList);
    }
}
