/*
 * Wraps a single taluka name string, set by the constructor or setter and returned unchanged.
 */
package com.evroro.android.apps.model;

public class TalukaModel {

    private String TalukaName;

    public TalukaModel() {
    }

    public TalukaModel(String talukaName) {
        TalukaName = talukaName;
    }

    public String getTalukaName() {
        return TalukaName;
    }

    public void setTalukaName(String talukaName) {
        TalukaName = talukaName;
    }
}
