/*
 * Holds one row of an appliance load list: a serial number, the appliance name, its unit, its
 * quantity and a total in kW. Every field is a String, so any parsing or summing of quantities and
 * totals is left to the caller. The no-argument constructor leaves all five fields null until the
 * setters run.
 */
package com.evroro.android.apps.model;

public class ApplianceLoadModel {

    private String SrNo;
    private String ApplianceName;
    private String ApplianceUnit;
    private String ApplianceQty;
    private String TotalKW;


    public ApplianceLoadModel() {
    }

    /**
     * Copies each argument into its field in order, with no checks, so null or non-numeric text is
     * stored as given.
     */
    public ApplianceLoadModel(String srNo, String applianceName, String applianceUnit, String applianceQty, String totalKW) {
        SrNo = srNo;
        ApplianceName = applianceName;
        ApplianceUnit = applianceUnit;
        ApplianceQty = applianceQty;
        TotalKW = totalKW;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getApplianceName() {
        return ApplianceName;
    }

    public void setApplianceName(String applianceName) {
        ApplianceName = applianceName;
    }

    public String getApplianceUnit() {
        return ApplianceUnit;
    }

    public void setApplianceUnit(String applianceUnit) {
        ApplianceUnit = applianceUnit;
    }

    public String getApplianceQty() {
        return ApplianceQty;
    }

    public void setApplianceQty(String applianceQty) {
        ApplianceQty = applianceQty;
    }

    public String getTotalKW() {
        return TotalKW;
    }

    public void setTotalKW(String totalKW) {
        TotalKW = totalKW;
    }
}
