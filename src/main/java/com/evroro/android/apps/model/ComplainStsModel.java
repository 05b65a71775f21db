/*
 * Holds one complaint status option: an Integer id, its name and an Active flag. The flag is
 * stored as a String, so this class does not check which values mark a status as active.
 */
package com.evroro.android.apps.model;

public class ComplainStsModel {

    private Integer Id;
    private String StsName;
    private String Active;


    public ComplainStsModel() {
    }

    public ComplainStsModel(Integer id, String stsName, String active) {
        Id = id;
        StsName = stsName;
        Active = active;
    }

    public Integer getId() {
        return Id;
    }

    public String getStsName() {
        return StsName;
    }

    public String getActive() {
        return Active;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setStsName(String stsName) {
        StsName = stsName;
    }

    public void setActive(String active) {
        Active = active;
    }
}
