/*
 * Carries either one tariff charge row or a wrapper around a list of such rows, depending on which
 * constructor builds it. The fourteen-argument constructor fills the row fields, from the tariff
 * code and charge type through the load bounds, slab, charges, cumulative and previous values to
 * the cycle, IsBPL and seasonal flags. The three-argument constructor fills only the nested list,
 * an error code and a change date. The class does no arithmetic itself: values such as SlabCum or
 * Total are stored as given, and because the numbers are boxed Doubles, an unset one is null
 * rather than zero.
 */
package com.evroro.android.apps.model;

import java.util.ArrayList;

public class ChargesModel {

             private Integer Id;
             private String TariffCode;
             private String ChargeType;
             private Double FromLoad;
             private Double ToLoad;
             private Double Slab;
             private Double Charges;
             private Double SlabCum;
             private Double Total;
             private Double PreSlab;
             private Double PreTotal;
             private String CycleType;
             private String IsBPL;
             private String Seasonal;
             /**
              * Lets one ChargesModel act as a container for other ChargesModel rows. The list
              * reference is stored as passed, so later changes the caller makes to that list show
              * through getTempChargesList.
              */
             private ArrayList<ChargesModel> tempChargesList;
             /**
              * Set only through the three-argument constructor or setErrorCode; the row
              * constructor leaves it null.
              */
             private Integer ErrorCode;
             private String ChargesChangeDate;

    public ChargesModel() {
    }

    /**
     * Builds the wrapper form: the row fields from Id to Seasonal stay null, so code reading this
     * instance should use the list, error code and date getters.
     */
    public ChargesModel(ArrayList<ChargesModel> tempChargesList, Integer errorCode, String chargesChangeDate) {
        this.tempChargesList = tempChargesList;
        ErrorCode = errorCode;
        ChargesChangeDate = chargesChangeDate;
    }

    /**
     * Builds a single row, leaving tempChargesList, ErrorCode and ChargesChangeDate null. Any
     * Double argument passed as null will throw NullPointerException when it is later
     * auto-unboxed, for example in arithmetic on getTotal().
     */
    public ChargesModel(Integer id, String tariffCode, String chargeType, Double fromLoad, Double toLoad, Double slab, Double charges, Double slabCum, Double total, Double preSlab, Double preTotal, String cycleType, String isBPL, String seasonal) {
        Id = id;
        TariffCode = tariffCode;
        ChargeType = chargeType;
        FromLoad = fromLoad;
        ToLoad = toLoad;
        Slab = slab;
        Charges = charges;
        SlabCum = slabCum;
        Total = total;
        PreSlab = preSlab;
        PreTotal = preTotal;
        CycleType = cycleType;
        IsBPL = isBPL;
        Seasonal = seasonal;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getTariffCode() {
        return TariffCode;
    }

    public void setTariffCode(String tariffCode) {
        TariffCode = tariffCode;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public Double getFromLoad() {
        return FromLoad;
    }

    public void setFromLoad(Double fromLoad) {
        FromLoad = fromLoad;
    }

    public Double getToLoad() {
        return ToLoad;
    }

    public void setToLoad(Double toLoad) {
        ToLoad = toLoad;
    }

    public Double getSlab() {
        return Slab;
    }

    public void setSlab(Double slab) {
        Slab = slab;
    }

    public Double getCharges() {
        return Charges;
    }

    public void setCharges(Double charges) {
        Charges = charges;
    }

    public Double getSlabCum() {
        return SlabCum;
    }

    public void setSlabCum(Double slabCum) {
        SlabCum = slabCum;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double total) {
        Total = total;
    }

    public Double getPreSlab() {
        return PreSlab;
    }

    public void setPreSlab(Double preSlab) {
        PreSlab = preSlab;
    }

    public Double getPreTotal() {
        return PreTotal;
    }

    public void setPreTotal(Double preTotal) {
        PreTotal = preTotal;
    }

    public String getCycleType() {
        return CycleType;
    }

    public void setCycleType(String cycleType) {
        CycleType = cycleType;
    }

    public String getIsBPL() {
        return IsBPL;
    }

    public void setIsBPL(String isBPL) {
        IsBPL = isBPL;
    }

    public String getSeasonal() {
        return Seasonal;
    }

    public void setSeasonal(String seasonal) {
        Seasonal = seasonal;
    }

    public ArrayList<ChargesModel> getTempChargesList() {
        return tempChargesList;
    }

    public void setTempChargesList(ArrayList<ChargesModel> tempChargesList) {
        this.tempChargesList = tempChargesList;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public String getChargesChangeDate() {
        return ChargesChangeDate;
    }

    public void setChargesChangeDate(String chargesChangeDate) {
        ChargesChangeDate = chargesChangeDate;
    }
}
