/*
 * Lists notification messages from NotificationModel, one row per entry showing getMessageDetail
 * in tvNot_NotfTtext. Each row is inflated fresh in getView, and its text is justified through
 * TextJustification after it is set.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.R;
import com.evroro.android.apps.model.NotificationModel;
import com.evroro.android.apps.utility.TextJustification;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Held by reference from the constructor, so getCount and getItem see later changes the caller
	 * makes to the list.
	 */
	private ArrayList<NotificationModel> NotificationList;
	private TextView tvNot_NotfTtext;
	private LayoutInflater mInflater;
	private ListAdapterListener mListener;
	private Integer iPos;

	public NotificationAdapter(Context mContext, ArrayList<NotificationModel> mList, ListAdapterListener listener)
	{
		this.mListener = listener;
		this.context = mContext;
		NotificationList = mList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return NotificationList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return NotificationList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		convertView = mInflater.inflate(R.layout.list_notification_row, null);

		tvNot_NotfTtext = convertView.findViewById(R.id.tvNot_NotfTtext);

		tvNot_NotfTtext.setText(NotificationList.get(position).getMessageDetail());

		// justify is called after setText so it receives the view already holding the message.
		TextJustification.justify(tvNot_NotfTtext);

		return convertView;
	}
}
