package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evroro.android.apps.R;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.ComplainHistoryModel;
import com.evroro.android.apps.utility.GeneralMethods;

import java.util.ArrayList;

/**
 * Adapter for a complaint's history. Each row shows the remark, the time of the update and, when
 * present, the updated status.
 */
public class complainhistoryAdapter extends BaseAdapter {
    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;
    /**
     * The Complaint list.
     */
    private ArrayList<ComplainHistoryModel> ComplainList;
    /**
     * The Tv listcomplainthistory remark.
     */
    private EVROROTextView tv_listcomplainthistory_remark, /**
     * The Tv listcomplainthistory datetime.
     */
    tv_listcomplainthistory_datetime, /**
     * The Tv listcomplainthistory compupdatestatus.
     */
    tv_listcomplainthistory_compupdatestatus;

    /**
     * Instantiates a new Complainhistory adapter.
     *
     * @param context the context
     */
    public complainhistoryAdapter(Context context, ArrayList<ComplainHistoryModel> ComplainList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;
        // The list is held by reference, so later changes need notifyDataSetChanged.
        this.ComplainList = ComplainList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return ComplainList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return ComplainList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see ListAdapter#getView(int, View,
     * ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, so text from an earlier row never leaks into
        // this one.
        convertView = mInflater.inflate(R.layout.list_complaint_history_row, null);

        // Get the text boxes from the item layout
        tv_listcomplainthistory_remark = (EVROROTextView) convertView.findViewById(R.id.tv_listcomplainthistory_remark);
        tv_listcomplainthistory_datetime = (EVROROTextView) convertView.findViewById(R.id.tv_listcomplainthistory_datetime);
        tv_listcomplainthistory_compupdatestatus = (EVROROTextView) convertView.findViewById(R.id.tv_listcomplainthistory_compupdatestatus);

        tv_listcomplainthistory_remark.setText(ComplainList.get(position).getRemarks());
        // The update date uses the same GeneralMethods formatting and "-" argument as the
        // complaint list.
        tv_listcomplainthistory_datetime.setText(GeneralMethods.getFormattedDateFromTimeStampOne(ComplainList.get(position).getUpdateStsDate(), "-"));
        // A null status is allowed. The field then keeps the text from the layout, because the row
        // was freshly inflated.
        if (ComplainList.get(position).getComplainSts() != null) {
            tv_listcomplainthistory_compupdatestatus.setText(ComplainList.get(position).getComplainSts());
        }
        return convertView;
    }
}
