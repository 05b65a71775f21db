/*
 * Holds one forecast row as eleven String fields, set by the full constructor or one by one after
 * the empty constructor. Nothing is parsed, checked or derived here: dates, times and the hour
 * total stay as the text they were given. Implementing Serializable lets the whole object go
 * through Java serialization, which works because every field is a String.
 */
package com.evroro.android.apps.model;

import java.io.Serializable;

public class PSDForecastModel implements Serializable {

    private String Id;
    private String SDOCode;
    private String PSDDate;
    private String FeederId;
    private String FromTime;
    private String ToTime;
    private String TotalHR;
    private String SDOName;
    private String SSName;
    private String FeederName;
    private String ScheduleType;

    /**
     * Leaves every field null until the setters are called.
     */
    public PSDForecastModel() {

    }

    /**
     * All eleven parameters are Strings, so two arguments passed in the wrong position still
     * compile, and the order must match this parameter list exactly.
     */
    public PSDForecastModel(String id, String SDOCode, String PSDDate, String feederId, String fromTime,
                            String toTime, String totalHR, String SDOName, String SSName,
                            String feederName, String scheduleType) {
        this.Id = id;
        this.SDOCode = SDOCode;
        this.PSDDate = PSDDate;
        this.FeederId = feederId;
        this.FromTime = fromTime;
        this.ToTime = toTime;
        // TotalHR is stored as given and is not computed from FromTime and ToTime, so a caller who
        // changes either time must also update it.
        this.TotalHR = totalHR;
        this.SDOName = SDOName;
        this.SSName = SSName;
        this.FeederName = feederName;
        this.ScheduleType = scheduleType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getSDOCode() {
        return SDOCode;
    }

    public void setSDOCode(String SDOCode) {
        this.SDOCode = SDOCode;
    }

    public String getPSDDate() {
        return PSDDate;
    }

    public void setPSDDate(String PSDDate) {
        this.PSDDate = PSDDate;
    }

    public String getFeederId() {
        return FeederId;
    }

    public void setFeederId(String feederId) {
        this.FeederId = feederId;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        this.FromTime = fromTime;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        this.ToTime = toTime;
    }

    public String getTotalHR() {
        return TotalHR;
    }

    public void setTotalHR(String totalHR) {
        this.TotalHR = totalHR;
    }

    public String getSDOName() {
        return SDOName;
    }

    public void setSDOName(String SDOName) {
        this.SDOName = SDOName;
    }

    public String getSSName() {
        return SSName;
    }

    public void setSSName(String SSName) {
        this.SSName = SSName;
    }

    public String getFeederName() {
        return FeederName;
    }

    public void setFeederName(String feederName) {
        this.FeederName = feederName;
    }

    public String getScheduleType() {
        return ScheduleType;
    }

    public void setScheduleType(String ScheduleType) {
        this.ScheduleType = ScheduleType;
    }
}
