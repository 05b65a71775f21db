/*
 * Supplies a spinner or list with three fixed strings, Test1 to Test3, added in the constructor
 * and each shown in tvTitle of common_spinner_item. Positions map directly to indexes in that
 * list, and item ids equal positions.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;

import java.util.ArrayList;

public class DemoAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<String> testlist = new ArrayList<>();
	TextView tvTitle;
	private LayoutInflater mInflater;

	public DemoAdapter(Context context)
	{
		this.context = context;

		testlist.add("Test1");
		testlist.add("Test2");
		testlist.add("Test3");

		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return testlist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return testlist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on each call; the convertView passed in is not used.
		convertView = mInflater.inflate(R.layout.common_spinner_item, null);
		tvTitle = convertView.findViewById(R.id.tvTitle);
		tvTitle.setText(testlist.get(position));
		return convertView;
	}
}
