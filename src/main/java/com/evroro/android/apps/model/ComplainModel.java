/*
 * Describes a complaint, and can also wrap a complaint together with its history, depending on
 * which constructor is used. The two-argument form sets only objComplain and objComplainHistory,
 * giving a bundle of complaint plus history. The thirty-one-argument form fills the flat fields
 * and leaves those two null. Codes and names are kept as four separate pairs (HOCode/HOName
 * through SDOCode/SDOName). Coordinates, flags and dates are all Strings, so this class does no
 * parsing or validation.
 */
package com.evroro.android.apps.model;

import java.util.ArrayList;

public class ComplainModel {

    /**
     * Self-referencing field: an outer ComplainModel can hold another ComplainModel that carries
     * the actual complaint data. Only the two-argument constructor and setObjComplain set it.
     */
    private ComplainModel objComplain;
    /**
     * History entries for the wrapped complaint. The list is stored as passed, not copied, so
     * later edits the caller makes to it are visible here.
     */
    private ArrayList<ComplainHistoryModel> objComplainHistory;
    private Integer Id;
    /**
     * Numeric id of the complaint type, kept apart from the ComplainType text; nothing here keeps
     * the two in step.
     */
    private Integer ComplainTypeId;
    private String Description;
    private String ComplainNo;
    private String ConsumerNo;
    /**
     * Integer codes that pair with the String names further down (HOName, COName, DOName,
     * SDOName). The constructor and setters assign each code and each name on its own, so no check
     * ties a code to its name.
     */
    private Integer HOCode;
    private Integer COCode;
    private Integer DOCode;
    private Integer SDOCode;
    private String ComplainantName;
    private String ComplainDate;
    private String ComplainStatus;
    /**
     * Set independently of ComplainStatus: this class does not check that a closed status comes
     * with a close date, closing comment or closer, or the reverse.
     */
    private String ComplainCloseDate;
    private String ClosingComment;
    private String ClosedBy;
    private String ExactLocation;
    /**
     * Plain text with no link to DeviceModel in this class.
     */
    private String MobileNo;
    private String SenderDeviceId;
    private String ClosedByType;
    private String HOName;
    private String COName;
    private String DOName;
    private String SDOName;
    private String ComplainType;
    /**
     * Both photo fields hold only file names as text; no file is read or checked here.
     */
    private String PhotoFilenameOne;
    /**
     * Coordinates are text, not numbers, so a caller that computes with them must parse them and
     * handle null or malformed values.
     */
    private String Latitude;
    private String Longitude;
    /**
     * Stored as a String flag rather than a boolean, so its allowed values are whatever the code
     * that writes and the code that reads this object agree on.
     */
    private String IsAtLocation;
    private String ComplainIdentifier;
    private String ClosingPhotoFilenameOne;
    /**
     * A String, unlike the Integer Id and codes above, so comparing it with a numeric id needs a
     * conversion first.
     */
    private String UserMasterId;

    public ComplainModel() {
    }

    /**
     * Builds the wrapper form: every flat field from Id to UserMasterId stays null, and callers
     * read the data through getObjComplain() and getObjComplainHistory().
     */
    public ComplainModel(ComplainModel objComplain, ArrayList<ComplainHistoryModel> objComplainHistory) {
        this.objComplain = objComplain;
        this.objComplainHistory = objComplainHistory;
    }

    /**
     * Builds a flat complaint by assigning the thirty-one values in parameter order, leaving
     * objComplain and objComplainHistory null. Parameters that share a field's exact name, such as
     * HOCode and HOName, are written with this. so that each parameter is not simply assigned to
     * itself.
     */
    public ComplainModel(Integer id, Integer complainTypeId, String description, String complainNo, String consumerNo, Integer HOCode, Integer COCode, Integer DOCode, Integer SDOCode, String complainantName, String complainDate, String complainStatus, String complainCloseDate, String closingComment, String closedBy, String exactLocation, String mobileNo, String senderDeviceId, String closedByType, String HOName, String COName, String DOName, String SDOName, String complainType, String photoFilenameOne, String latitude, String longitude, String isAtLocation, String complainIdentifier, String closingPhotoFilenameOne, String userMasterId) {
        Id = id;
        ComplainTypeId = complainTypeId;
        Description = description;
        ComplainNo = complainNo;
        ConsumerNo = consumerNo;
        this.HOCode = HOCode;
        this.COCode = COCode;
        this.DOCode = DOCode;
        this.SDOCode = SDOCode;
        ComplainantName = complainantName;
        ComplainDate = complainDate;
        ComplainStatus = complainStatus;
        ComplainCloseDate = complainCloseDate;
        ClosingComment = closingComment;
        ClosedBy = closedBy;
        ExactLocation = exactLocation;
        MobileNo = mobileNo;
        SenderDeviceId = senderDeviceId;
        ClosedByType = closedByType;
        this.HOName = HOName;
        this.COName = COName;
        this.DOName = DOName;
        this.SDOName = SDOName;
        ComplainType = complainType;
        PhotoFilenameOne = photoFilenameOne;
        Latitude = latitude;
        Longitude = longitude;
        IsAtLocation = isAtLocation;
        ComplainIdentifier = complainIdentifier;
        ClosingPhotoFilenameOne = closingPhotoFilenameOne;
        UserMasterId = userMasterId;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getComplainTypeId() {
        return ComplainTypeId;
    }

    public void setComplainTypeId(Integer complainTypeId) {
        ComplainTypeId = complainTypeId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getComplainNo() {
        return ComplainNo;
    }

    public void setComplainNo(String complainNo) {
        ComplainNo = complainNo;
    }

    public String getConsumerNo() {
        return ConsumerNo;
    }

    public void setConsumerNo(String consumerNo) {
        ConsumerNo = consumerNo;
    }

    public Integer getHOCode() {
        return HOCode;
    }

    public void setHOCode(Integer HOCode) {
        this.HOCode = HOCode;
    }

    public Integer getCOCode() {
        return COCode;
    }

    public void setCOCode(Integer COCode) {
        this.COCode = COCode;
    }

    public Integer getDOCode() {
        return DOCode;
    }

    public void setDOCode(Integer DOCode) {
        this.DOCode = DOCode;
    }

    public Integer getSDOCode() {
        return SDOCode;
    }

    public void setSDOCode(Integer SDOCode) {
        this.SDOCode = SDOCode;
    }

    public String getComplainantName() {
        return ComplainantName;
    }

    public void setComplainantName(String complainantName) {
        ComplainantName = complainantName;
    }

    public String getComplainDate() {
        return ComplainDate;
    }

    public void setComplainDate(String complainDate) {
        ComplainDate = complainDate;
    }

    public String getComplainStatus() {
        return ComplainStatus;
    }

    public void setComplainStatus(String complainStatus) {
        ComplainStatus = complainStatus;
    }

    public String getComplainCloseDate() {
        return ComplainCloseDate;
    }

    public void setComplainCloseDate(String complainCloseDate) {
        ComplainCloseDate = complainCloseDate;
    }

    public String getClosingComment() {
        return ClosingComment;
    }

    public void setClosingComment(String closingComment) {
        ClosingComment = closingComment;
    }

    public String getClosedBy() {
        return ClosedBy;
    }

    public void setClosedBy(String closedBy) {
        ClosedBy = closedBy;
    }

    public String getExactLocation() {
        return ExactLocation;
    }

    public void setExactLocation(String exactLocation) {
        ExactLocation = exactLocation;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSenderDeviceId() {
        return SenderDeviceId;
    }

    public void setSenderDeviceId(String senderDeviceId) {
        SenderDeviceId = senderDeviceId;
    }

    public String getClosedByType() {
        return ClosedByType;
    }

    public void setClosedByType(String closedByType) {
        ClosedByType = closedByType;
    }

    public String getHOName() {
        return HOName;
    }

    public void setHOName(String HOName) {
        this.HOName = HOName;
    }

    public String getCOName() {
        return COName;
    }

    public void setCOName(String COName) {
        this.COName = COName;
    }

    public String getDOName() {
        return DOName;
    }

    public void setDOName(String DOName) {
        this.DOName = DOName;
    }

    public String getSDOName() {
        return SDOName;
    }

    public void setSDOName(String SDOName) {
        this.SDOName = SDOName;
    }

    public String getComplainType() {
        return ComplainType;
    }

    public void setComplainType(String complainType) {
        ComplainType = complainType;
    }

    public String getPhotoFilenameOne() {
        return PhotoFilenameOne;
    }

    public void setPhotoFilenameOne(String photoFilenameOne) {
        PhotoFilenameOne = photoFilenameOne;
    }

    /**
     * Returns the nested complaint. It is null unless the two-argument constructor or
     * setObjComplain supplied one.
     */
    public ComplainModel getObjComplain() {
        return objComplain;
    }

    public void setObjComplain(ComplainModel objComplain) {
        this.objComplain = objComplain;
    }

    public ArrayList<ComplainHistoryModel> getObjComplainHistory() {
        return objComplainHistory;
    }

    public void setObjComplainHistory(ArrayList<ComplainHistoryModel> objComplainHistory) {
        this.objComplainHistory = objComplainHistory;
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

    public String getIsAtLocation() {
        return IsAtLocation;
    }

    public void setIsAtLocation(String isAtLocation) {
        IsAtLocation = isAtLocation;
    }

    public String getComplainIdentifier() {
        return ComplainIdentifier;
    }

    public void setComplainIdentifier(String complainIdentifier) {
        ComplainIdentifier = complainIdentifier;
    }

    public String getClosingPhotoFilenameOne() {
        return ClosingPhotoFilenameOne;
    }

    public void setClosingPhotoFilenameOne(String closingPhotoFilenameOne) {
        ClosingPhotoFilenameOne = closingPhotoFilenameOne;
    }

    public String getUserMasterId() {
        return UserMasterId;
    }

    public void setUserMasterId(String userMasterId) {
        UserMasterId = userMasterId;
    }
}
