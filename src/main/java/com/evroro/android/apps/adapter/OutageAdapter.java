/*
 * Turns a list of PSDForecastModel entries into outage rows showing subdivision, substation,
 * feeder, date and a from-to time range, each prefixed with its label. getView inflates
 * list_outage on every call, looks up the five text views, stores them in the adapter's fields,
 * then fills them from the entry at that position. Count, item and id come straight from the list
 * and the position.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evroro.android.apps.R;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.PSDForecastModel;

import java.util.ArrayList;

public class OutageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PSDForecastModel> models;
    private LayoutInflater mInflater;
    private EVROROTextView outage_subdivision;
    private EVROROTextView outage_substation;
    private EVROROTextView outage_feeder;
    private EVROROTextView outage_date;
    private EVROROTextView outage_time;

    public OutageAdapter(Context context, ArrayList<PSDForecastModel> models) {
        this.context = context;
        this.models = models;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.list_outage, null);

        outage_subdivision = (EVROROTextView) convertView.findViewById(R.id.outage_subdivision);
        outage_substation = (EVROROTextView) convertView.findViewById(R.id.outage_substation);
        outage_feeder = (EVROROTextView) convertView.findViewById(R.id.outage_feeder);
        outage_date = (EVROROTextView) convertView.findViewById(R.id.outage_date);
        outage_time = (EVROROTextView) convertView.findViewById(R.id.outage_time);

        // Model values are concatenated as-is, so a null getter result shows as the text "null"
        // after the label.
        outage_subdivision.setText("Subdivision : " + models.get(position).getSDOName());
        outage_substation.setText("Substation : " + models.get(position).getSSName());
        outage_feeder.setText("Feeder : " + models.get(position).getFeederName());
        outage_date.setText("Date : " + models.get(position).getPSDDate());
        // Both times go in one view joined by a single space; for example, from "10:00" to "14:00"
        // gives "From : 10:00 To : 14:00".
        outage_time.setText("From : " + models.get(position).getFromTime() + " " + "To : " + models.get(position).getToTime());


        return convertView;
    }
}
