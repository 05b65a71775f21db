package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.NatureOfComplainModel;

import java.util.ArrayList;

/**
 * Spinner adapter listing the nature-of-complaint types in capitals, using the shared
 * common_spinner_item layout.
 */
public class complaintypeAdapter extends BaseAdapter {

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;

    /**
     * The Nature of complaint list.
     */
    private ArrayList<NatureOfComplainModel> NatureOfComplainList;

    /**
     * The Tv title.
     */
    TextView tvTitle;

    /**
     * Instantiates a new Complaintype adapter.
     *
     * @param context              the context
     * @param NatureOfComplainList the nature of complain list
     */
    public complaintypeAdapter(Context context, ArrayList<NatureOfComplainModel> NatureOfComplainList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;
        // The list is kept by reference. The spinner reads it through getCount and getView.
        this.NatureOfComplainList = NatureOfComplainList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return NatureOfComplainList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return NatureOfComplainList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The position doubles as the id, and no field of the model is used.
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null parent, layout attributes on the root of the item layout are not applied.
        convertView = mInflater.inflate(R.layout.common_spinner_item, null);

        // Get the text boxes from the item layout
        tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        // toUpperCase() with no locale follows the device's default locale, unlike the other
        // spinners here, which use Locale.US. getComplaintType() must not be null.
        tvTitle.setText(NatureOfComplainList.get(position).getComplaintType().toUpperCase());

        return convertView;
    }
}
