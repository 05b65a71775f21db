/*
 * Shows a list of outage records, or a no-record message when there are none. The list travels in
 * the fragment's arguments under the key outageList, so it is still there when the fragment
 * manager re-creates the page with the no-arg constructor. onCreateView reads it back, and
 * InitControl then picks which of the two views to show.
 */
package com.evroro.android.apps.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evroro.android.apps.R;
import com.evroro.android.apps.adapter.OutageAdapter;
import com.evroro.android.apps.model.PSDForecastModel;

import java.util.ArrayList;

/**
 * Lists the ongoing outages handed over by OutageInformationActivity. A null or empty list
 * shows the no-record text instead.
 */
public class OngoingOutageFragment extends Fragment {

    private ArrayList<PSDForecastModel> outageList;
    private ListView lv_outage;
    private TextView tv_outage_norecord;

    /** Used by the fragment manager when it re-creates the page; the list comes from the arguments. */
    public OngoingOutageFragment() {
    }

    public OngoingOutageFragment(ArrayList<PSDForecastModel> outageList) {
        Bundle arguments = new Bundle();
        // Stored as an argument rather than only in the field, because arguments are kept across
        // re-creation while fields are not.
        arguments.putSerializable("outageList", outageList);
        setArguments(arguments);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every view creation, so a rebuilt view shows the same list.
        outageList = (ArrayList<PSDForecastModel>) getArguments().getSerializable("outageList");
        View view = inflater.inflate(R.layout.fragment_outage, container, false);
        InitControl(view);
        return view;
    }

    private void InitControl(View view) {
        lv_outage = view.findViewById(R.id.lv_outage);
        tv_outage_norecord = view.findViewById(R.id.tv_outage_norecord);
        // For example, an empty list fails size() > 0, so the ListView is hidden and only the
        // no-record text shows.
        if (outageList != null && outageList.size() > 0) {
            lv_outage.setAdapter(new OutageAdapter(getContext(), outageList));
            // The ListView keeps the visibility set in the layout; only the no-record text is
            // hidden here.
            tv_outage_norecord.setVisibility(View.GONE);
        } else {
            lv_outage.setVisibility(View.GONE);
            tv_outage_norecord.setVisibility(View.VISIBLE);
        }
    }
}
