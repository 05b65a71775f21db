/*
 * Holds three identifiers of a device (serial number, IMEI and MAC address) as Strings with no
 * format check. The no-argument constructor leaves them null, and the setters can fill them in any
 * order.
 */
package com.evroro.android.apps.model;

public class DeviceModel {

    private String SerialNo;
    private String IMEINo;
    private String MACAddress;

    public DeviceModel() {

    }

    public DeviceModel(String serialNo, String imeiNo, String macAddress) {
        SerialNo = serialNo;
        IMEINo = imeiNo;
        MACAddress = macAddress;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getIMEINo() {
        return IMEINo;
    }

    public void setIMEINo(String imeiNo) {
        IMEINo = imeiNo;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String macAddress) {
        MACAddress = macAddress;
    }
}
