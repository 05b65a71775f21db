/*
 * Binds a list of ApplianceLoadModel entries to rows of an AdapterView, one row per entry with
 * five text cells: serial number, appliance name, unit, quantity and total. getCount and getItem
 * read the list passed to the constructor by reference, so changes the caller makes to that list
 * appear on the next layout pass. getItemId is simply the row position. getView inflates each row
 * anew and fills it from the entry at that position.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evroro.android.apps.R;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.ApplianceLoadModel;

import java.util.ArrayList;

public class ApplianceLoadListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor always replaces this initial empty list with the caller's list, which is
     * held by reference rather than copied here.
     */
    private ArrayList<ApplianceLoadModel> applianceLoadModelArrayList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Row views are kept in fields, so after each getView call they point at the most recently
     * built row; only getView reads or writes them.
     */
    private EVROROTextView tv_energycalc_srno;
    private EVROROTextView tv_energycalc_appliance;
    private EVROROTextView tv_energycalc_unit;
    private EVROROTextView tv_energycalc_qty;
    private EVROROTextView tv_energycalc_totalwatt;
    private Integer iPos;

    public ApplianceLoadListAdapter(Context context, ArrayList<ApplianceLoadModel> applianceLoadModelArrayList) {
        this.context = context;
        this.applianceLoadModelArrayList = applianceLoadModelArrayList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return applianceLoadModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return applianceLoadModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row instead of reusing the convertView handed in by the list.
        convertView = mInflater.inflate(R.layout.list_enegycalc_row, null);
        tv_energycalc_srno = (EVROROTextView)convertView.findViewById(R.id.tv_energycalc_srno);
        tv_energycalc_appliance = (EVROROTextView)convertView.findViewById(R.id.tv_energycalc_appliance);
        tv_energycalc_unit = (EVROROTextView)convertView.findViewById(R.id.tv_energycalc_unit);
        tv_energycalc_qty = (EVROROTextView)convertView.findViewById(R.id.tv_energycalc_qty);
        tv_energycalc_totalwatt = (EVROROTextView)convertView.findViewById(R.id.tv_energycalc_totalwatt);
        tv_energycalc_srno.setText(applianceLoadModelArrayList.get(position).getSrNo());
        tv_energycalc_appliance.setText(applianceLoadModelArrayList.get(position).getApplianceName());
        // Unit, quantity and total go through String.valueOf so numeric values are shown as their
        // text form rather than passed to setText as numbers.
        tv_energycalc_unit.setText(String.valueOf(applianceLoadModelArrayList.get(position).getApplianceUnit()));
        tv_energycalc_qty.setText(String.valueOf(applianceLoadModelArrayList.get(position).getApplianceQty()));
        tv_energycalc_totalwatt.setText(String.valueOf(applianceLoadModelArrayList.get(position).getTotalKW()));
        return convertView;
    }
}
