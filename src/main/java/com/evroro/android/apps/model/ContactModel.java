/*
 * Holds one contact entry: name, designation, mobile number, email and section, plus optional
 * circle, division and subdivision names. The five-argument constructor leaves the three location
 * names null, and the eight-argument one fills all eight fields. Every value is stored as given,
 * with no format check on the number or email.
 */
package com.evroro.android.apps.model;

public class ContactModel {

    /**
     * Lists the contact groups, each bound to a fixed int that is passed to the enum's
     * constructor. The numbers are set here by hand, not computed.
     */
    public enum ContactENum {
        CORPORATE(1),
        SURAT_RURAL_CIRCLE(21),
        SURAT_CITY_CIRCLE(43),
        VALSAD_CIRCLE(34),
        BHARUCH_CIRCLE(35);

        /**
         * Assigned once per constant when the enum is initialized, for example 1 for CORPORATE;
         * nothing in the enum changes it afterward.
         */
        private int value;

        ContactENum(int value) {
            this.value = value;
        }
    }

    private ContactENum ContactType;
    private String ContactName;
    private String Designation;
    private String MobileNo;
    private String Email;
    private String SectionName;

    private String CircleName;
    private String DivisionName;
    private String SubdivisionName;

    public ContactModel() {
    }

    /**
     * Short form without location names: CircleName, DivisionName and SubdivisionName stay null,
     * so display code must handle missing values.
     */
    public ContactModel(String contactName, String designation, String mobileNo, String email, String sectionName) {
        ContactName = contactName;
        Designation = designation;
        MobileNo = mobileNo;
        Email = email;
        SectionName = sectionName;
    }

    /**
     * Full form: the first five arguments go to the same fields as in the short constructor, and
     * the last three go to the location names.
     */
    public ContactModel(String contactName, String designation, String mobileNo, String email, String sectionName, String circleName, String divisionName, String subdivisionName) {
        ContactName = contactName;
        Designation = designation;
        MobileNo = mobileNo;
        Email = email;
        SectionName = sectionName;
        CircleName = circleName;
        DivisionName = divisionName;
        SubdivisionName = subdivisionName;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getCircleName() {
        return CircleName;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public String getSubdivisionName() {
        return SubdivisionName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public void setCircleName(String circleName) {
        CircleName = circleName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    public void setSubdivisionName(String subdivisionName) {
        SubdivisionName = subdivisionName;
    }
}
