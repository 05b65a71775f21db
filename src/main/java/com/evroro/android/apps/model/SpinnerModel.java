/*
 * A fixed pairing of a title with a drawable id, set once in the constructor and only read
 * afterwards through getters.
 */
package com.evroro.android.apps.model;

public class SpinnerModel {

    private String Title;
    /**
     * A drawable resource id, shown with setImageResource.
     */
    private int Icon;

    public SpinnerModel(String title, int icon) {
        Title = title;
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public int getIcon() {
        return Icon;
    }

}
