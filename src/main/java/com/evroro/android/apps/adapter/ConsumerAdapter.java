/*
 * Feeds consumer numbers from a list of RegConsModel into a spinner or list, one
 * common_spinner_item row per entry with its number in tvTitle. Position 0 shows its text
 * unchanged, while every other row goes through GeneralMethods.padLeft with width 11 and fill "0".
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.utility.GeneralMethods;

import java.util.ArrayList;

public class ConsumerAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<RegConsModel> regConsModelArrayList;
	TextView tvTitle;
	private LayoutInflater mInflater;

	public ConsumerAdapter(Context context, ArrayList<RegConsModel> regConsModelArrayList)
	{
		this.context = context;
		this.regConsModelArrayList = regConsModelArrayList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return regConsModelArrayList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return regConsModelArrayList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		convertView = mInflater.inflate(R.layout.common_spinner_item, null);
		tvTitle = convertView.findViewById(R.id.tvTitle);
		// The first entry is displayed exactly as stored, without padding, whatever text it holds;
		// entries from position 1 onward are padded to the fixed width of 11.
		if(position==0)
		{
			tvTitle.setText(regConsModelArrayList.get(position).getConsumerNo());
		}
		else
		{
			tvTitle.setText(GeneralMethods.padLeft(regConsModelArrayList.get(position).getConsumerNo(), 11, "0"));
		}
		return convertView;
	}
}
