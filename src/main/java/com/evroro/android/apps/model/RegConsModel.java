/*
 * Holds a registered consumer's details through one of two constructors that set different subsets
 * of the five fields, or through setters.
 */
package com.evroro.android.apps.model;

public class RegConsModel {
    private String ConsumerNo;
    private String ConsumerName;
    private String Tariff;
    private String Email;
    private String MobileNo;

    public RegConsModel() {
    }

    /**
     * Sets the tariff but leaves Email and MobileNo null.
     */
    public RegConsModel(String consumerNo, String consumerName, String tariff) {
        ConsumerNo = consumerNo;
        ConsumerName = consumerName;
        Tariff = tariff;
    }

    /**
     * Sets email and mobile number but leaves Tariff null. Java picks this overload over the
     * three-argument one by argument count alone, since every parameter is a String.
     */
    public RegConsModel(String consumerNo, String consumerName, String email, String mobileNo) {
        ConsumerNo = consumerNo;
        ConsumerName = consumerName;
        Email = email;
        MobileNo = mobileNo;
    }

    public String getConsumerNo() {
        return ConsumerNo;
    }

    public void setConsumerNo(String consumerNo) {
        ConsumerNo = consumerNo;
    }

    public String getConsumerName() {
        return ConsumerName;
    }

    public void setConsumerName(String consumerName) {
        ConsumerName = consumerName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getTariff() {
        return Tariff;
    }

    public void setTariff(String tariff) {
        Tariff = tariff;
    }
}
