/*
 * Renders contact entries from ContactModel as list rows showing name, designation, lower-cased
 * email, mobile number and a section badge. The badge depends on the ContactENum passed in. For
 * CORPORATE, the section name supplies the badge letter, background and text colour through two
 * lookup methods keyed by the same fixed set of section names. For any other type, the row is
 * labelled by the most specific of circle, division and subdivision. Each getView call builds a
 * fresh row and overwrites the shared view fields.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.ContactModel;

import java.util.ArrayList;
import java.util.Locale;

public class ContactAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<ContactModel> ContactList;
	TextView txtContactName, txtDesg, txtEmail, txtMobileNo, txtSectionImage, txtSectionName;
	private LayoutInflater mInflater;
	/**
	 * Chosen once at construction and applied to every row, so one adapter instance cannot mix
	 * corporate and regional layouts.
	 */
	private ContactModel.ContactENum ContactType;

	public ContactAdapter(Context context, ArrayList<ContactModel> ContactList, ContactModel.ContactENum mContactType)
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
		convertView = mInflater.inflate(R.layout.list_contact_item, null);
		txtContactName=(TextView)convertView.findViewById(R.id.tvContactName);
		txtDesg=(TextView)convertView.findViewById(R.id.tvContactDesignation);
		txtEmail=(TextView)convertView.findViewById(R.id.tvContactEmail);
		txtMobileNo=(TextView)convertView.findViewById(R.id.tvContactMobile);
		txtSectionImage=(TextView)convertView.findViewById(R.id.tvSection);
		txtSectionName=(TextView)convertView.findViewById(R.id.tvContactSection);
		txtContactName.setText(ContactList.get(position).getContactName());
		txtDesg.setText(ContactList.get(position).getDesignation());
		// Locale.US keeps lower-casing independent of the device locale, so addresses are not
		// altered by locale-specific case rules.
		txtEmail.setText("Email : " + ContactList.get(position).getEmail().toLowerCase(Locale.US));
		// The literal "-NA-" marks a missing number and is printed bare, while any other value
		// gets the +91- prefix; for example "98" becomes "Mo : +91-98".
		if(!ContactList.get(position).getMobileNo().equals("-NA-"))
			txtMobileNo.setText("Mo : +91-" + ContactList.get(position).getMobileNo());
		else
			txtMobileNo.setText("Mo : " + ContactList.get(position).getMobileNo());
		switch (ContactType)
		{
			case CORPORATE:
				// The badge letter is the first character of the section name, so the name must be
				// non-empty here or substring throws.
				txtSectionImage.setText(ContactList.get(position).getSectionName().substring(0, 1).toUpperCase());
				txtSectionImage.setBackgroundResource(GetColorCodeFromSectionResourceName(ContactList.get(position).getSectionName()));
				txtSectionName.setText(ContactList.get(position).getSectionName());
				txtSectionName.setTextColor(Color.parseColor(GetColorCodeFromSectionName(ContactList.get(position).getSectionName())));
				break;
			// Circle, division and subdivision are checked in that order, and each non-empty one
			// overwrites the label, letter, background and colour set before it, so the last
			// non-empty level wins. For example, circle "A", division "B" and an empty subdivision
			// give "B Division" with badge D. If all three are empty, the label is blank and the
			// badge keeps its layout defaults.
			default:
				String strSection = "";
				// equals is called on each getter result, so circle, division and subdivision
				// names must be non-null.
				if(!ContactList.get(position).getCircleName().equals("")){
					strSection = ContactList.get(position).getCircleName() + " Circle";
					txtSectionImage.setText("C");
					txtSectionImage.setBackgroundResource(R.drawable.bg_contact_color_section_one);
					txtSectionName.setTextColor(Color.parseColor("#2EA9FF"));
					}
				if(!ContactList.get(position).getDivisionName().equals("")){
					strSection = ContactList.get(position).getDivisionName() + " Division";
					txtSectionImage.setText("D");
					txtSectionImage.setBackgroundResource(R.drawable.bg_contact_color_section_two);
					txtSectionName.setTextColor(Color.parseColor("#F75D59"));
				}
				if(!ContactList.get(position).getSubdivisionName().equals("")){
					strSection = ContactList.get(position).getSubdivisionName() + " Subdivision";
					txtSectionImage.setText("S");
					txtSectionImage.setBackgroundResource(R.drawable.bg_contact_color_section_three);
					txtSectionName.setTextColor(Color.parseColor("#FF7F50"));
				}
				txtSectionName.setText(strSection);
				break;
		}

		return convertView;
	}

	/**
	 * Maps an exact, case-sensitive section name to one of eleven badge background drawables; a
	 * name outside the list leaves the initial 0.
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
	 * Companion to the drawable lookup, with the same names in the same order, returning a hex
	 * colour string for Color.parseColor. A name outside the list returns the empty string, which
	 * parseColor rejects with IllegalArgumentException.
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
