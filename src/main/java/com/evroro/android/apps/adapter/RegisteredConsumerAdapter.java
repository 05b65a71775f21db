package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.R;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.utility.GeneralMethods;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for registered consumers. Each row shows the consumer number, the name in capitals and a
 * delete button that passes the row index to the listener.
 */
public class RegisteredConsumerAdapter extends BaseAdapter {
    /**
     * The Context.
     */
    private Context context;
    /**
     * The Mlnflater.
     */
    private LayoutInflater mInflater;
    /**
     * The Reg cons list.
     */
    private ArrayList<RegConsModel> RegConsList;
    /**
     * The Tv consumerlist consumer no.
     */
    private EVROROTextView tv_consumerlist_consumerno, /**
     * The Tv consumerlist consumer name.
     */
    tv_consumerlist_consumername;
    /**
     * The Btn consumerlist delete.
     */
    private ImageView btn_consumerlist_delete;
    /**
     * The I pos.
     */
    private Integer iPos;
    /**
     * The M listener.
     */
    private ListAdapterListener mListener;

    /**
     * Instantiates a new Registered consumer adapter.
     *
     * @param context      the context
     * @param RegConsList  the reg cons list
     * @param mListener    the m listener
     */
    public RegisteredConsumerAdapter(Context context, ArrayList<RegConsModel> RegConsList, ListAdapterListener mListener) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.mListener = mListener;
        this.context = context;
        // The list is held by reference. The listener receives only an index, so the caller must
        // look it up in this same list.
        this.RegConsList = RegConsList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is the size of the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return RegConsList.size();
    }

    /**
     * Returns the list item at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return RegConsList.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, View,
     * ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.list_consumer_list, null);

        // Get the text boxes from the item layout
        tv_consumerlist_consumerno = (EVROROTextView) convertView.findViewById(R.id.tv_consumerlist_consumerno);
        tv_consumerlist_consumername = (EVROROTextView) convertView.findViewById(R.id.tv_consumerlist_consumername);
        // Width 11 and fill "0" are passed to padLeft. getConsumerNo() is passed as it is, with no
        // null check.
        tv_consumerlist_consumerno.setText(GeneralMethods.padLeft(RegConsList.get(position).getConsumerNo(), 11, "0"));
        // Locale.US keeps upper-casing the same on every device. For example, a Turkish locale
        // would otherwise turn "i" into a dotted capital.
        tv_consumerlist_consumername.setText(RegConsList.get(position).getConsumerName().toUpperCase(Locale.US));

        btn_consumerlist_delete = (ImageView) convertView.findViewById(R.id.btn_consumerlist_delete);
        // The row index travels in the button's tag, and the click handler reads it back from the
        // view that was clicked.
        btn_consumerlist_delete.setTag(position);
        btn_consumerlist_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iPos is a shared field that is overwritten on every click. It holds only the
                // most recently clicked index.
                iPos = (Integer) v.getTag();
                mListener.onClickAtButton(iPos);
            }
        });

        return convertView;
    }
}
