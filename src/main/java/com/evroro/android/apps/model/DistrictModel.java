/*
 * Wraps a single district name; the no-argument constructor leaves it null until setDistrictName
 * is called.
 */
package com.evroro.android.apps.model;

public class DistrictModel {

    private String DistrictName;

    public DistrictModel() {
    }

    public DistrictModel(String districtName) {
        DistrictName = districtName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }
}
