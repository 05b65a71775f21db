/*
 * Carries one notification as five fields filled by the constructor or setters. Each getter hands
 * back its field as stored except getEntryDate, which reformats the stored date on every read, so
 * the object keeps the raw value and only readers see the converted text.
 */
package com.evroro.android.apps.model;

import com.evroro.android.apps.utility.GeneralMethods;

public class NotificationModel {

    private Integer Id;
    private String MessageDetail;
    /**
     * Holds the date exactly as given to the constructor or setEntryDate, because formatting
     * happens only when it is read.
     */
    private String EntryDate;
    private String NType;
    private Integer IsRead;

    public NotificationModel(Integer id, String messageDetail, String entryDate,
                             String NType, Integer isRead) {
        Id = id;
        MessageDetail = messageDetail;
        EntryDate = entryDate;
        this.NType = NType;
        IsRead = isRead;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getMessageDetail() {
        return MessageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        MessageDetail = messageDetail;
    }

    /**
     * Returns the stored value passed through GeneralMethods.getFormattedDateFromTimeStampOne with
     * "-", not the raw string. Copying this result back through setEntryDate stores the converted
     * form.
     */
    public String getEntryDate() {
        return GeneralMethods.getFormattedDateFromTimeStampOne(EntryDate, "-");
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getNType() {
        return NType;
    }

    public void setNType(String NType) {
        this.NType = NType;
    }

    public Integer getIsRead() {
        return IsRead;
    }

    public void setIsRead(Integer isRead) {
        IsRead = isRead;
    }
}
