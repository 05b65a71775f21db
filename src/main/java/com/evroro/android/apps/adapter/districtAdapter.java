package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.DistrictModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * this Class is used for Spinner List.
 */
public class districtAdapter extends BaseAdapter {

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;

    /**
     * The District list.
     */
    private ArrayList<DistrictModel> DistrictList;

    /**
     * The Tv title.
     */
    TextView tvTitle;

    /**
     * Instantiates a new District adapter.
     *
     * @param context      the context
     * @param DistrictList the district list
     */
    public districtAdapter(Context context, ArrayList<DistrictModel> DistrictList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;
        // The list is kept by reference. getCount and getView read it on each call, so callers
        // must notify after changing it.
        this.DistrictList = DistrictList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return DistrictList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return DistrictList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The id is the position, so it follows the index and not the district.
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent drops any layout_* attributes on the root of
        // common_spinner_item.
        convertView = mInflater.inflate(R.layout.common_spinner_item, null);

        // Get the text boxes from the item layout
        tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        // Locale.US gives the same capitals on every device, independent of the user's language.
        // getDistrictName() must not be null.
        tvTitle.setText(DistrictList.get(position).getDistrictName().toUpperCase(Locale.US));

        return convertView;
    }
}
