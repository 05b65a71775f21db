package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.TalukaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * this Class is used for Spinner List.
 */
public class talukaAdapter extends BaseAdapter {

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;

    /**
     * The Taluka list.
     */
    private ArrayList<TalukaModel> TalukaList;

    /**
     * The Tv title.
     */
    TextView tvTitle;

    /**
     * Instantiates a new Taluka adapter.
     *
     * @param context   the context
     * @param TalukaList the taluka list
     */
    public talukaAdapter(Context context, ArrayList<TalukaModel> TalukaList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;
        // The list is kept by reference. Changes made by the caller appear after
        // notifyDataSetChanged.
        this.TalukaList = TalukaList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return TalukaList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return TalukaList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The id is the position, so it is tied to the index and not to the taluka.
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null parent, attributes such as layout_height on the root of the item layout are
        // ignored.
        convertView = mInflater.inflate(R.layout.common_spinner_item, null);

        // Get the text boxes from the item layout
        tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        // Locale.US makes the capitals independent of the device language. getTalukaName() must
        // not be null.
        tvTitle.setText(TalukaList.get(position).getTalukaName().toUpperCase(Locale.US));

        return convertView;
    }
}
