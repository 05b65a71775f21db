/*
 * Shows fault-centre contacts from ContactNewModel as rows with a location title and a phone
 * number. The phone line gets a +91- prefix unless the value is the "-NA-" marker. For any
 * ContactENum other than CORPORATE, the title is built from circle, division and subdivision names
 * upper-cased with Locale.US, and the most specific non-empty one wins. getView inflates a new row
 * on each call.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.ContactModel;
import com.evroro.android.apps.model.ContactNewModel;

import java.util.ArrayList;
import java.util.Locale;

public class ContactNewAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<ContactNewModel> ContactList;
	TextView txtContactName, txtMobileNo, txtSectionImage;
	private LayoutInflater mInflater;
	/**
	 * Fixed at construction; it selects the switch branch in getView for every row.
	 */
	private ContactModel.ContactENum ContactType;

	public ContactNewAdapter(Context context, ArrayList<ContactNewModel> ContactList, ContactModel.ContactENum mContactType)
	{
		this.context=context;
		this.ContactList=ContactList;
		this.mInflater = LayoutInflater.from(context);
		this.ContactType=mContactType;
	}

	@Override
	public int getCount()
	{
		return ContactList.size();
	}

	@Override
	public Object getItem(int position)
	{
        return ContactList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		convertView = mInflater.inflate(R.layout.list_contactnew_item, null);
		txtContactName=(TextView)convertView.findViewById(R.id.tvContactName);
		txtMobileNo=(TextView)convertView.findViewById(R.id.tvContactMobile);

		// A value of "-NA-" is printed without the country prefix; for example "123" becomes "Mo :
		// +91-123", and "-NA-" becomes "Mo : -NA-".
		if(!ContactList.get(position).getFaultCenterContact().equals("-NA-"))
			txtMobileNo.setText("Mo : +91-" + ContactList.get(position).getFaultCenterContact());
		else
			txtMobileNo.setText("Mo : " + ContactList.get(position).getFaultCenterContact());

		switch (ContactType)
		{
			case CORPORATE:

				break;

				default:

					// Later levels overwrite earlier ones, so the subdivision name takes
					// precedence over division, and division over circle. With circle "north", an
					// empty division and subdivision "east", the title is "EAST Subdivision". If
					// all are empty, the title is set to an empty string.
					String strSection = "";

					// Each name must be non-null because equals is called on the getter result;
					// toUpperCase with Locale.US gives the same result regardless of device
					// language.
					if(!ContactList.get(position).getCircleName().equals("")){
						strSection = ContactList.get(position).getCircleName().toUpperCase(Locale.US) + " Circle";
					}
					if(!ContactList.get(position).getDivisionName().equals("")){
						strSection = ContactList.get(position).getDivisionName().toUpperCase(Locale.US) + " Division";
					}
					if(!ContactList.get(position).getSubdivisionName().equals("")){
						strSection = ContactList.get(position).getSubdivisionName().toUpperCase(Locale.US) + " Subdivision";
					}

					txtContactName.setText(strSection);
					break;
		}

		return convertView;
	}

	/**
	 * Exact, case-sensitive match of a section name against eleven fixed names, giving a badge
	 * drawable id, or 0 when nothing matches.
	 */
	private int GetColorCodeFromSectionResourceName(String strSection){
		int imageBgCode = 0;

		if(strSection.equals("TECHNICAL SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_one;
		else if(strSection.equals("S D & P SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_two;
		else if(strSection.equals("PROCUREMENT SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_three;
		else if(strSection.equals("HR SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_four;
		else if(strSection.equals("FINANACE & ACCOUNTS SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_five;
		else if(strSection.equals("COMMERCE & REGULATORY SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_six;
		else if(strSection.equals("E-URJA & I.T. SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_seven;
		else if(strSection.equals("CIVIL SECTION"))
			imageBgCode = R.drawable.bg_contact_color_section_eight;
		else if(strSection.equals("COMPANY AFFAIRS & LEGAL CELL"))
			imageBgCode = R.drawable.bg_contact_color_section_nine;
		else if(strSection.equals("GOVERENMENT LIASON"))
			imageBgCode = R.drawable.bg_contact_color_section_ten;
		else if(strSection.equals("GUVNL POLICE STATION"))
			imageBgCode = R.drawable.bg_contact_color_section_eleven;
		return imageBgCode;
	}

	/**
	 * Same eleven names in the same order, giving a hex colour string, or the empty string when
	 * nothing matches.
	 */
	private String GetColorCodeFromSectionName(String strSection){
		String imageBgCode = "";

		if(strSection.equals("TECHNICAL SECTION"))
			imageBgCode = "#2EA9FF";
		else if(strSection.equals("S D & P SECTION"))
			imageBgCode = "#F75D59";
		else if(strSection.equals("PROCUREMENT SECTION"))
			imageBgCode = "#FF7F50";
		else if(strSection.equals("HR SECTION"))
			imageBgCode = "#3EA055";
		else if(strSection.equals("FINANACE & ACCOUNTS SECTION"))
			imageBgCode = "#A23BEC";
		else if(strSection.equals("COMMERCE & REGULATORY SECTION"))
			imageBgCode = "#43BFC7";
		else if(strSection.equals("E-URJA & I.T. SECTION"))
			imageBgCode = "#F778A1";
		else if(strSection.equals("CIVIL SECTION"))
			imageBgCode = "#954535";
		else if(strSection.equals("COMPANY AFFAIRS & LEGAL CELL"))
			imageBgCode = "#B87333";
		else if(strSection.equals("GOVERENMENT LIASON"))
			imageBgCode = "#6F4E37";
		else if(strSection.equals("GUVNL POLICE STATION"))
			imageBgCode = "#DB34A1";
		return imageBgCode;
	}
}
