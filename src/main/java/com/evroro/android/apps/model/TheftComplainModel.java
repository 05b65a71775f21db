/*
 * Holds one theft complaint record of fourteen fields, set by the full constructor or by setters
 * after the empty one. Every getter returns its field exactly as stored, and unlike
 * NotificationModel.getEntryDate, getEntryDate here does no formatting. Apart from the Integer Id
 * all values are Strings, so coordinates, dates and status are neither parsed nor checked.
 */
package com.evroro.android.apps.model;

public class TheftComplainModel {

    /**
     * This is a boxed Integer, null after the empty constructor, and unboxing it in that state
     * throws NullPointerException.
     */
    private Integer Id;
    private String IName;
    private String IAddress;
    private String IMobileNo;
    private String IEmail;
    private String SName;
    private String SAddress;
    private String TheftMethod;
    private String Remark;
    private String EntryDate;
    /**
     * Any string is accepted, because the class defines no set of allowed status values.
     */
    private String Status;
    private String PhotoFileName; //file name
    /**
     * Latitude and Longitude are kept as text, so no range check applies. A caller that needs
     * numbers must parse them and handle malformed input.
     */
    private String Latitude;
    private String Longitude;

    public TheftComplainModel() {
    }

    /**
     * Thirteen of the fourteen parameters are Strings, so swapping any two of them, such as
     * latitude and longitude, compiles silently, and the argument order must follow this list.
     */
    public TheftComplainModel(Integer id, String IName, String IAddress, String IMobileNo,
                              String IEmail, String SName, String SAddress, String theftMethod,
                              String remark, String entryDate, String status, String photoFileName,
                              String latitude, String longitude) {
        Id = id;
        this.IName = IName;
        this.IAddress = IAddress;
        this.IMobileNo = IMobileNo;
        this.IEmail = IEmail;
        this.SName = SName;
        this.SAddress = SAddress;
        TheftMethod = theftMethod;
        Remark = remark;
        EntryDate = entryDate;
        Status = status;
        PhotoFileName = photoFileName;
        Latitude = latitude;
        Longitude = longitude;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getIName() {
        return IName;
    }

    public void setIName(String IName) {
        this.IName = IName;
    }

    public String getIAddress() {
        return IAddress;
    }

    public void setIAddress(String IAddress) {
        this.IAddress = IAddress;
    }

    public String getIMobileNo() {
        return IMobileNo;
    }

    public void setIMobileNo(String IMobileNo) {
        this.IMobileNo = IMobileNo;
    }

    public String getIEmail() {
        return IEmail;
    }

    public void setIEmail(String IEmail) {
        this.IEmail = IEmail;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getSAddress() {
        return SAddress;
    }

    public void setSAddress(String SAddress) {
        this.SAddress = SAddress;
    }

    public String getTheftMethod() {
        return TheftMethod;
    }

    public void setTheftMethod(String theftMethod) {
        TheftMethod = theftMethod;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPhotoFileName() {
        return PhotoFileName;
    }

    public void setPhotoFileName(String photoFileName) {
        PhotoFileName = photoFileName;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
