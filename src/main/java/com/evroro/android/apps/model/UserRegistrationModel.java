/*
 * Holds one user account record of thirteen stored fields plus a FullName built from the first and
 * last names. The full constructor is the only place FullName is set, so it is a snapshot taken at
 * construction that no later setter changes. All other fields go in and come out unchanged.
 */
package com.evroro.android.apps.model;

public class UserRegistrationModel {

    /**
     * This is a boxed Integer, so it is null after the empty constructor.
     */
    private Integer Id;
    private String FName;
    private String LName;
    private String MobileNo;
    private String Email;
    private String Password;
    private String CreatedDate;
    private String IsVerified;
    private String LastLoginDate;
    private String IPAddress;
    private String Active;
    private String HashKey;
    private String DeviceRegId;
    /**
     * FullName has no setter, so after the empty constructor it stays null, and getFullName still
     * returns null even after setFName and setLName are called.
     */
    private String FullName;

    public UserRegistrationModel() {
    }

    /**
     * Every parameter except id is a String, so swapped arguments compile. FullName is derived
     * from FName and LName exactly as passed here.
     */
    public UserRegistrationModel(Integer id, String FName, String LName, String mobileNo,
                                 String email, String password, String createdDate, String isVerified,
                                 String lastLoginDate, String IPAddress, String active, String hashKey,
                                 String deviceRegId) {
        Id = id;
        this.FName = FName;
        this.LName = LName;
        this.MobileNo = mobileNo;
        Email = email;
        Password = password;
        CreatedDate = createdDate;
        IsVerified = isVerified;
        LastLoginDate = lastLoginDate;
        this.IPAddress = IPAddress;
        Active = active;
        HashKey = hashKey;
        DeviceRegId = deviceRegId;
        // The names are joined with one space, for example FName "Ana" and LName "Lee" give "Ana
        // Lee". A null part is concatenated as the text "null", so a null LName gives "Ana null".
        FullName = FName + " " + LName;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getFName() {
        return FName;
    }

    /**
     * Changing FName here leaves FullName holding the old first name, and setLName behaves the
     * same way for the last name.
     */
    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) { this.LName = LName; }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getIsVerified() {
        return IsVerified;
    }

    public void setIsVerified(String isVerified) {
        IsVerified = isVerified;
    }

    public String getLastLoginDate() {
        return LastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        LastLoginDate = lastLoginDate;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getHashKey() {
        return HashKey;
    }

    public void setHashKey(String hashKey) {
        HashKey = hashKey;
    }

    public String getDeviceRegId() {
        return DeviceRegId;
    }

    public void setDeviceRegId(String deviceRegId) {
        DeviceRegId = deviceRegId;
    }

    public String getFullName() {
        return FullName;
    }
}
