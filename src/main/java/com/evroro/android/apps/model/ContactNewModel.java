/*
 * Groups several contact details under one set of four codes (HOCode, COCode, DOCode, SDOCode) and
 * the circle, division and subdivision names. Unlike ContactModel, which holds one person per
 * object, it carries fixed slots: one mobile number for DE, two each for JE and helper, a fault
 * center contact and one DE email. Every field is a String and is assigned directly, so any slot
 * may be null and no format is checked.
 */
package com.evroro.android.apps.model;

public class ContactNewModel {
             /**
              * These codes are Strings, while ComplainModel stores codes of the same names as
              * Integers. Matching a contact to a complaint therefore needs a conversion, for
              * example Integer.parseInt on "12" to compare with 12, which throws
              * NumberFormatException on null or non-numeric text.
              */
             private String HOCode;
             private String COCode;
             private String DOCode;
             private String SDOCode;
             /**
              * Each phone slot is an independent String; any of them may be null or empty, and
              * nothing checks the number format.
              */
             private String DEMobileNo;
             private String JEOneMobileNo;
             private String JETwoMobileNo;
             private String HelperOneMobileNo;
             private String HelperTwoMobileNo;
             /**
              * Stored as plain text like the mobile numbers and not tied to any one of the named
              * roles.
              */
             private String FaultCenterContact;
             private String DEEmail;
             private String CircleName;
             private String DivisionName;
             private String SubdivisionName;

    public ContactNewModel() {
    }

    /**
     * Takes fourteen values in the same order the fields are declared and assigns each one
     * directly. It does not check that the codes and names belong together.
     */
    public ContactNewModel(String hoCode, String coCode, String doCode, String sdoCode, String deMobileNo, String jeOneMobileNo, String jeTwoMobileNo, String helperOneMobileNo, String helperTwoMobileNo, String faultCenterContact, String deEmail, String circleName, String divisionName, String subdivisionName) {
        HOCode = hoCode;
        COCode = coCode;
        DOCode = doCode;
        SDOCode = sdoCode;
        DEMobileNo = deMobileNo;
        JEOneMobileNo = jeOneMobileNo;
        JETwoMobileNo = jeTwoMobileNo;
        HelperOneMobileNo = helperOneMobileNo;
        HelperTwoMobileNo = helperTwoMobileNo;
        FaultCenterContact = faultCenterContact;
        DEEmail = deEmail;
        CircleName = circleName;
        DivisionName = divisionName;
        SubdivisionName = subdivisionName;
    }

    public String getHOCode() {
        return HOCode;
    }

    public void setHOCode(String hoCode) {
        HOCode = hoCode;
    }

    public String getCOCode() {
        return COCode;
    }

    public void setCOCode(String coCode) {
        COCode = coCode;
    }

    public String getDOCode() {
        return DOCode;
    }

    public void setDOCode(String doCode) {
        DOCode = doCode;
    }

    public String getSDOCode() {
        return SDOCode;
    }

    public void setSDOCode(String sdoCode) {
        SDOCode = sdoCode;
    }

    public String getDEMobileNo() {
        return DEMobileNo;
    }

    public void setDEMobileNo(String deMobileNo) {
        DEMobileNo = deMobileNo;
    }

    public String getJEOneMobileNo() {
        return JEOneMobileNo;
    }

    public void setJEOneMobileNo(String jeOneMobileNo) {
        JEOneMobileNo = jeOneMobileNo;
    }

    public String getJETwoMobileNo() {
        return JETwoMobileNo;
    }

    public void setJETwoMobileNo(String jeTwoMobileNo) {
        JETwoMobileNo = jeTwoMobileNo;
    }

    public String getHelperOneMobileNo() {
        return HelperOneMobileNo;
    }

    public void setHelperOneMobileNo(String helperOneMobileNo) {
        HelperOneMobileNo = helperOneMobileNo;
    }

    public String getHelperTwoMobileNo() {
        return HelperTwoMobileNo;
    }

    public void setHelperTwoMobileNo(String helperTwoMobileNo) {
        HelperTwoMobileNo = helperTwoMobileNo;
    }

    public String getFaultCenterContact() {
        return FaultCenterContact;
    }

    public void setFaultCenterContact(String faultCenterContact) {
        FaultCenterContact = faultCenterContact;
    }

    public String getDEEmail() {
        return DEEmail;
    }

    public void setDEEmail(String deEmail) {
        DEEmail = deEmail;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String circleName) {
        CircleName = circleName;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    public String getSubdivisionName() {
        return SubdivisionName;
    }

    public void setSubdivisionName(String subdivisionName) {
        SubdivisionName = subdivisionName;
    }
}
