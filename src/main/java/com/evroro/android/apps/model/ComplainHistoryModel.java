/*
 * Records one entry in the history of a complaint: its number, the last and the current owner,
 * remarks, the original creation date, the date of the status update and the status itself. All
 * dates and the status are plain Strings, so no format is checked or parsed. ComplainModel holds a
 * list of these entries next to its nested complaint.
 */
package com.evroro.android.apps.model;

public class ComplainHistoryModel {

    /**
     * Integer rather than int, so an entry built with the no-argument constructor reports null for
     * its id.
     */
    private Integer Id;
    private String ComplainNo;
    private String LastComplainOwner;
    private String CurrentComplainOwner;
    private String Remarks;
    private String OriginalCreateDate;
    private String UpdateStsDate;
    private String ComplainSts;

    public ComplainHistoryModel() {
    }

    /**
     * Assigns every argument straight to its field. Nothing ties ComplainNo here to a
     * ComplainModel, so matching history entries to a complaint is up to the caller.
     */
    public ComplainHistoryModel(Integer id, String complainNo, String lastComplainOwner, String currentComplainOwner, String remarks, String originalCreateDate, String updateStsDate, String complainSts) {
        Id = id;
        ComplainNo = complainNo;
        LastComplainOwner = lastComplainOwner;
        CurrentComplainOwner = currentComplainOwner;
        Remarks = remarks;
        OriginalCreateDate = originalCreateDate;
        UpdateStsDate = updateStsDate;
        ComplainSts = complainSts;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getComplainNo() {
        return ComplainNo;
    }

    public void setComplainNo(String complainNo) {
        ComplainNo = complainNo;
    }

    public String getLastComplainOwner() {
        return LastComplainOwner;
    }

    public void setLastComplainOwner(String lastComplainOwner) {
        LastComplainOwner = lastComplainOwner;
    }

    public String getCurrentComplainOwner() {
        return CurrentComplainOwner;
    }

    public void setCurrentComplainOwner(String currentComplainOwner) {
        CurrentComplainOwner = currentComplainOwner;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOriginalCreateDate() {
        return OriginalCreateDate;
    }

    public void setOriginalCreateDate(String originalCreateDate) {
        OriginalCreateDate = originalCreateDate;
    }

    public String getUpdateStsDate() {
        return UpdateStsDate;
    }

    public void setUpdateStsDate(String updateStsDate) {
        UpdateStsDate = updateStsDate;
    }

    public String getComplainSts() {
        return ComplainSts;
    }

    public void setComplainSts(String complainSts) {
        ComplainSts = complainSts;
    }
}
