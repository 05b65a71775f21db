package com.evroro.android.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evroro.android.apps.ComplaintDetailUserActivity;
import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.R;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.utility.GeneralMethods;

import java.util.ArrayList;

/**
 * Adapter for complaint rows. IsEmployee controls whether the cancel link can appear, and the
 * track link opens the complaint detail.
 */
public class complainAdapter extends BaseAdapter {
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
    private ArrayList<ComplainModel> ComplainList;
    /**
     * The Tv list complaintlist track.
     */
    private EVROROTextView tv_list_complaintlist_track, /**
     * The Tv list complaintlist cid.
     */
    tv_list_complaintlist_cid, /**
     * The Tv list complaintlist ctime.
     */
    tv_list_complaintlist_ctime, /**
     * The Tv list complaintlist ctype.
     */
    tv_list_complaintlist_ctype, /**
     * The Tv list complaintlist status.
     */
    tv_list_complaintlist_status, /**
     * The Tv list complaintlist cancel.
     */
    tv_list_complaintlist_cancel, /**
     * The Tv list complaintlist ctime closed.
     */
    tv_list_complaintlist_ctime_closed;
    /**
     * The I pos.
     */
    private Integer iPos;
    /**
     * The M listener.
     */
    private ListAdapterListener mListener;
    /**
     * The Custom loader.
     */
    private CustomLoader customLoader;
    /**
     * The Is employee.
     */
    private boolean IsEmployee = false;

    /**
     * Instantiates a new Complain adapter.
     *
     * @param context      the context
     * @param ComplainList the complain list
     * @param IsEmployee   the is employee
     * @param mListener    the m listener
     */
    public complainAdapter(Context context, ArrayList<ComplainModel> ComplainList, boolean IsEmployee, ListAdapterListener mListener) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.mListener = mListener;
        this.context = context;
        this.ComplainList = ComplainList;
        mInflater = LayoutInflater.from(context);
        // IsEmployee is fixed for the adapter's life. Build a new adapter to switch modes.
        this.IsEmployee = IsEmployee;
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
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return ComplainList.get(position);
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
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.list_complaintlist_row, null);

        // Get the text boxes from the item layout
        tv_list_complaintlist_track = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_track);
        tv_list_complaintlist_cid = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_cid);
        tv_list_complaintlist_ctime = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_ctime);
        tv_list_complaintlist_ctype = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_ctype);
        tv_list_complaintlist_status = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_status);
        tv_list_complaintlist_cancel = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_cancel);
        tv_list_complaintlist_ctime_closed = (EVROROTextView) convertView.findViewById(R.id.tv_list_complaintlist_ctime_closed);
        // Cancel starts hidden on every row. It becomes visible only for open complaints when
        // IsEmployee is false.
        tv_list_complaintlist_cancel.setVisibility(View.GONE);
        tv_list_complaintlist_cid.setText(ComplainList.get(position).getComplainNo());

        // Identifier "0" colors the number red and "1" colors it blue. Any other value keeps the
        // layout's default color. A switch on a null String throws, so the identifier must be set.
        switch (ComplainList.get(position).getComplainIdentifier())
        {
            case "0":
                // The getColor overload that takes a Theme exists only from API 23. Older devices
                // fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv_list_complaintlist_cid.setTextColor(context.getResources().getColor(R.color.colorred, context.getTheme()));
                } else {
                    tv_list_complaintlist_cid.setTextColor(context.getResources().getColor(R.color.colorred));
                }
                break;
            case "1":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv_list_complaintlist_cid.setTextColor(context.getResources().getColor(R.color.colorblue, context.getTheme()));
                } else {
                    tv_list_complaintlist_cid.setTextColor(context.getResources().getColor(R.color.colorblue));
                }
                break;
            default:
                break;
        }
        // The raw complaint date goes through GeneralMethods with "-" as the second argument. The
        // same helper formats the close date, so both appear in the same style.
        tv_list_complaintlist_ctime.setText("Received On : " + GeneralMethods.getFormattedDateFromTimeStampOne(ComplainList.get(position).getComplainDate(), "-"));
        tv_list_complaintlist_ctype.setText(ComplainList.get(position).getComplainType());
        // Only the exact status "O" counts as open. Every other value shows as Closed.
        if (ComplainList.get(position).getComplainStatus().equals("O")) {
            tv_list_complaintlist_status.setText("Open");
            tv_list_complaintlist_ctime_closed.setVisibility(View.GONE);
            if (!IsEmployee) {
                tv_list_complaintlist_cancel.setVisibility(View.VISIBLE);
            }
        } else {
            tv_list_complaintlist_status.setText("Closed");
            tv_list_complaintlist_ctime_closed.setText("Closed On : " + GeneralMethods.getFormattedDateFromTimeStampOne(ComplainList.get(position).getComplainCloseDate(), "-"));
        }
        // The tag carries the row index into the click handler.
        tv_list_complaintlist_track.setTag(position);
        tv_list_complaintlist_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPos = (Integer) v.getTag();
                // The model is looked up when the click happens, so it is whatever sits at that
                // index in the list at that moment.
                ComplainModel Complaindata = ComplainList.get(iPos);
                Intent intent = null;
                if (!IsEmployee) {
                    intent = new Intent(context, ComplaintDetailUserActivity.class);
                }
                intent.putExtra("strComplainNo", Complaindata.getComplainNo());
                // FLAG_ACTIVITY_NEW_TASK allows startActivity when the context is not an Activity,
                // for example the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The cancel listener is attached to every row. A view set to GONE receives no clicks, so
        // it fires only where cancel is shown.
        tv_list_complaintlist_cancel.setTag(position);
        tv_list_complaintlist_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPos = (Integer) v.getTag();
                mListener.onClickAtButton(iPos);
            }
        });
        return convertView;
    }
}
