package com.evroro.android.apps.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroro.android.apps.R;
import com.evroro.android.apps.model.SpinnerModel;

import java.util.ArrayList;

/**
 * this Class is used for Spinner List.
 */
public class spinnerAdapter extends ArrayAdapter<String> {
    /**
     * The Inflater.
     */
    private LayoutInflater inflater;
    /**
     * The Spinner items.
     */
    private ArrayList spinnerItems;

    /**
     * Instantiates a new Spinner adapter.
     *
     * @param context            the context
     * @param resourceId         the resource id
     * @param spinnerItems       the spinner items
     * @param activity           the activity
     */
    public spinnerAdapter(Context context, int resourceId,
                          ArrayList spinnerItems, Activity activity) {

        // The list is handed to ArrayAdapter as a raw type. Despite the String type parameter, it
        // must hold only SpinnerModel objects, or the cast in getCustomView throws
        // ClassCastException.
        super(context, resourceId, spinnerItems);

        this.spinnerItems = spinnerItems;

        // The inflater comes from the Activity rather than from context, so the rows use the
        // Activity's theme.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The dropdown list and the closed spinner both use the same custom row, with a title and an
     * icon.
     */
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }

    // This funtion called for each row ( Called data.size() times )
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }

    // This funtion called for each row ( Called data.size() times )
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflate the layout for each list row
        View row = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        // Items come from the raw list, not from getItem, so they are read straight from the
        // caller's list.
        SpinnerModel model = (SpinnerModel) spinnerItems.get(position);

        TextView title = (TextView) row.findViewById(R.id.title);

        ImageView icon = (ImageView) row.findViewById(R.id.icon);

        title.setText(model.getTitle());

        // getIcon() must return a valid drawable resource id, since it is passed straight to
        // setImageResource.
        icon.setImageResource(model.getIcon());

        return row;
    }
}
