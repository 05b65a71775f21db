package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evroro.android.apps.R;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.PaymentHistoryModel;

import java.util.ArrayList;

/**
 * Adapter that shows one row per PaymentHistoryModel: transaction date, amount and status, with
 * the status text colored by its value.
 */
public class PaymentHistoryAdapter extends BaseAdapter {

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;

    /**
     * The Payment history model array list.
     */
    private ArrayList<PaymentHistoryModel> paymentHistoryModelArrayList;

    /**
     * The Tv paymenthistory txndate.
     */
    private EVROROTextView tv_paymenthistory_txndate;
    /**
     * The Tv paymenthistory txnamt.
     */
    private EVROROTextView tv_paymenthistory_txnamt;
    /**
     * The Tv paymenthistory txnsts.
     */
    private EVROROTextView tv_paymenthistory_txnsts;

    /**
     * Instantiates a new Payment history adapter.
     *
     * @param context                    the context
     * @param paymentHistoryModelArrayList the payment history model array list
     */
    public PaymentHistoryAdapter(Context context, ArrayList<PaymentHistoryModel> paymentHistoryModelArrayList) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;

        // The caller's list is kept by reference, so changes to it show up only after
        // notifyDataSetChanged is called on this adapter.
        this.paymentHistoryModelArrayList = paymentHistoryModelArrayList;

        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return paymentHistoryModelArrayList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return paymentHistoryModelArrayList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The id is just the row index, so it stays with the position rather than the payment when
        // the list is reordered.
        return position;
    }

    /**
     * Make a view to hold each row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row, so no text or color from an earlier row can carry over.
        convertView = mInflater.inflate(R.layout.list_paymenthistory, null);

        // Get the text boxes from the item layout
        tv_paymenthistory_txndate = (EVROROTextView) convertView.findViewById(R.id.tv_paymenthistory_txndate);
        tv_paymenthistory_txnamt = (EVROROTextView) convertView.findViewById(R.id.tv_paymenthistory_txnamt);
        tv_paymenthistory_txnsts = (EVROROTextView) convertView.findViewById(R.id.tv_paymenthistory_txnsts);


        tv_paymenthistory_txndate.setText("Transaction Date : " + paymentHistoryModelArrayList.get(position).getTxnDate());
        tv_paymenthistory_txnamt.setText("Transaction Amount : Rs. " + paymentHistoryModelArrayList.get(position).getTxnAmount());
        tv_paymenthistory_txnsts.setText("Transaction Status : " + paymentHistoryModelArrayList.get(position).getPaymentStatus());

        // Matching is exact and case sensitive. "Success" is green, "Pending" is blue, and every
        // other value is red. getPaymentStatus() must not return null here because equals is
        // called on it.
        if (paymentHistoryModelArrayList.get(position).getPaymentStatus().equals("Success")) {
            tv_paymenthistory_txnsts.setTextColor(context.getResources().getColor(R.color.colorgreen));
        } else if (paymentHistoryModelArrayList.get(position).getPaymentStatus().equals("Pending")) {
            tv_paymenthistory_txnsts.setTextColor(context.getResources().getColor(R.color.colorblue));
        } else {
            tv_paymenthistory_txnsts.setTextColor(context.getResources().getColor(R.color.colorred));
        }

        return convertView;
    }
}
