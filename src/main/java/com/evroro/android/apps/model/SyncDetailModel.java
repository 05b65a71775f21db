/*
 * Holds one sync detail record of five independent fields, set through the constructor or setters
 * and returned unchanged by the getters.
 */
package com.evroro.android.apps.model;

public class SyncDetailModel {

    private Integer Id;
    /**
     * Id and VersionNo are boxed Integers, so they are null after the empty constructor, and
     * unboxing them to int in that state throws NullPointerException.
     */
    private Integer VersionNo;
    private String ChargeChangeDate;
    private String DeviceRegIdFCM;
    private String UserEmail;

    public SyncDetailModel() {
    }

    /**
     * The parameter order is id, version, date, device id, email. The last three are Strings, so a
     * misplaced one still compiles.
     */
    public SyncDetailModel(Integer id, Integer versionNo, String chargeChangeDate,
                           String deviceRegIdFCM, String userEmail) {
        Id = id;
        VersionNo = versionNo;
        ChargeChangeDate = chargeChangeDate;
        DeviceRegIdFCM = deviceRegIdFCM;
        UserEmail = userEmail;
    }

    public Integer getId() {
        return Id;
    }

    public Integer getVersionNo() {
        return VersionNo;
    }

    public String getChargeChangeDate() {
        return ChargeChangeDate;
    }

    public String getDeviceRegIdFCM() {
        return DeviceRegIdFCM;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setVersionNo(Integer versionNo) {
        VersionNo = versionNo;
    }

    public void setChargeChangeDate(String chargeChangeDate) {
        ChargeChangeDate = chargeChangeDate;
    }

    public void setDeviceRegIdFCM(String deviceRegIdFCM) {
        DeviceRegIdFCM = deviceRegIdFCM;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }
}
