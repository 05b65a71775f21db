/*
 * Pairs an Integer id with an area name. The no-argument constructor leaves both null, and the
 * setters let a caller fill them in after creation.
 */
package com.evroro.android.apps.model;

public class AreaModel {

    private Integer Id;
    private String  AreaName;

    public AreaModel() {
    }

    public AreaModel(Integer id, String areaName) {
        Id = id;
        AreaName = areaName;
    }

    public Integer getId() {
        return Id;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

}
