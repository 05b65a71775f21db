/*
 * Describes one complaint type option with an Integer id, its name, a priority and an Active flag.
 * Priority is stored as text, so sorting by it compares characters: "10" sorts before "9" unless
 * the caller parses it first. Active is a String too, so filtering by it is a string comparison.
 */
package com.evroro.android.apps.model;

public class NatureOfComplainModel {

    private Integer Id;
    private String ComplaintType;
    private String Priority;
    private String Active;

    public NatureOfComplainModel() {
    }

    public NatureOfComplainModel(Integer id, String complaintType, String priority, String active) {
        Id = id;
        ComplaintType = complaintType;
        Priority = priority;
        Active = active;
    }

    public Integer getId() {
        return Id;
    }

    public String getComplaintType() {
        return ComplaintType;
    }

    public String getPriority() {
        return Priority;
    }

    public String getActive() {
        return Active;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setComplaintType(String complaintType) {
        ComplaintType = complaintType;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setActive(String active) {
        Active = active;
    }
}
