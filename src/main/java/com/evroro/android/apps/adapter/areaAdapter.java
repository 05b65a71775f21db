package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.AreaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * this Class is used for Spinner List.
 */
public class areaAdapter extends BaseAdapter {

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;

    /**
     * The Area list.
     */
    private ArrayList<AreaModel> AreaList;

    /**
     * The Tv title.
     */
    TextView tvTitle;

    /**
     * Instantiates a new Area adapter.
     *
     * @param context  the context
     * @param AreaList the area list
     */
    public areaAdapter(Context context, ArrayList<AreaModel> AreaList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;
        // The list is kept by reference. getCount and getView read it live, so callers must notify
        // the adapter after changing it.
        this.AreaList = AreaList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return AreaList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return AreaList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The id is the position, not a value taken from AreaModel.
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null parent, any layout_* attributes on the root of the item layout are ignored.
        convertView = mInflater.inflate(R.layout.common_spinner_item, null);

        // Get the text boxes from the item layout
        tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        // Locale.US keeps the capitals the same whatever the device language is. getAreaName()
        // must not be null.
        tvTitle.setText(AreaList.get(position).getAreaName().toUpperCase(Locale.US));

        return convertView;
    }
}
