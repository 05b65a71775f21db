/*
 * Estimates a bill for a consumption, bill period and tariff code by asking ChargesDB for the
 * energy charge and adding an electricity duty on top. GetBillDetail is the entry point: it stores
 * the consumption in a field that getEnergyCharge reads, then adds the duty from
 * getElectricityDuty and rounds the sum with GeneralMethods. Every other charge is held at zero,
 * so the result is the energy charge plus the duty.
 */
package com.evroro.android.apps;

import android.content.Context;

import com.evroro.android.apps.IF.EConsumerTariff;
import com.evroro.android.apps.dal.ChargesDB;
import com.evroro.android.apps.utility.GeneralMethods;

public class BillCalcForNormal2Normal {

    /**
     * Passed through to ChargesDB on each lookup.
     */
    private Context ctx;

    // Consumption Unit
    private Double consumption;

    public BillCalcForNormal2Normal(Context cntx) {
        this.ctx = cntx;
    }

    /**
     * Only the RGPR and RGPU tariffs query ChargesDB, passing an empty final argument; any other
     * tariff gets 0.0.
     */
    private Double getEnergyCharge(String TariffCode, String BillPeriod, String IsBPL) {

        Double result = 0.0;

        EConsumerTariff consumerTariff = GetConsumerStsCase.ConsumerTariffCase(TariffCode.trim());
        switch (consumerTariff) {
            case RGPR:
                result = ChargesDB.getEnergyCharge(consumption, TariffCode.trim(), BillPeriod, IsBPL, "", ctx);
                break;
            case RGPU:
                result = ChargesDB.getEnergyCharge(consumption, TariffCode.trim(), BillPeriod, IsBPL, "", ctx);
                break;
        }

        return result;
    }

    public String GetBillDetail(Double TotalConsumption, String BillPeriod, String TariffCode) {
        // Kept in a field because getEnergyCharge reads it from there, so it must be set before
        // that call.
        this.consumption = TotalConsumption * 1.0;

        Double dblDemandCharge = 0.0;
        Double dblEnergyCharge = 0.0;
        Double dblPfSurCharge = 0.0;
        Double dblEDCharge = 0.0;
        Double dblDevelopmentCess = 0.0;
        Double dblEnergyArrear = 0.0;
        Double dblFCA = 0.0;
        Double dblFCAPercentageAmount = 0.0;
        Double dblEASC = 0.0;
        Double dblSecurityDeposit = 0.0;
        Double dblOtherCharges = 0.0;
        Double dblTotal = 0.0;
        Double dblCredit = 0.0;

        Double dblBillTotal = 0.0;

        // The BPL flag is always "N" here, and a null lookup result counts as 0.0.
        dblEnergyCharge = getEnergyCharge(TariffCode, BillPeriod, "N");
        if (dblEnergyCharge == null) {
            dblEnergyCharge = 0.0;
        }

        dblTotal = dblDemandCharge + dblEnergyCharge + dblPfSurCharge + dblFCA + dblEASC + dblEnergyArrear
                + dblDevelopmentCess + dblSecurityDeposit + dblFCAPercentageAmount - dblCredit + dblOtherCharges;

        // Electricity Duty
        dblEDCharge = 0.0;
        // Zero consumption gives no duty, even if the energy charge is non-zero.
        if (consumption == 0) {
            dblEDCharge = 0.0;
        } else {
            dblEDCharge = getElectricityDuty(TariffCode, dblEnergyCharge, dblEnergyArrear, 0.0);
        }

        dblTotal = dblTotal + dblEDCharge;

        // Others
        dblOtherCharges = 0.0;

        dblTotal = dblTotal + dblOtherCharges;

        dblBillTotal = dblTotal - dblCredit;

        // Example: an RGPU energy charge of 200.0 adds 15% duty, which is 30.0, so 230.0 goes to
        // RoundOffDouble.
        return String.valueOf(GeneralMethods.RoundOffDouble(dblBillTotal));
    }

    /**
     * Duty is a percentage of the energy charge plus both arrears, and the consumption-arrears
     * term is always 0.0. RGPR uses 7.5% and every other tariff 15%, so an RGPR energy charge of
     * 200.0 gives 15.0.
     */
    private double getElectricityDuty(String TariffCode, Double dblEnergyCharge, Double dblEnergyArrears, Double dblBillArrears) {

        Double dblEDPercentage = 0.0;
        Double dblEDCharge = 0.0;

        Double dblConsumptionArrears = 0.0;
        Double dblTotalDueAmount = 0.0;

        dblTotalDueAmount = dblEnergyCharge + dblEnergyArrears + dblConsumptionArrears + dblBillArrears;

        //Electricity Duty
        EConsumerTariff eConsumerTariff = GetConsumerStsCase.ConsumerTariffCase(TariffCode.trim());
        switch (eConsumerTariff) {
            case RGPR:
                dblEDPercentage = 7.5;
                dblEDCharge = dblTotalDueAmount * (dblEDPercentage / 100.0);
                break;
            default:
                dblEDPercentage = 15.0;
                dblEDCharge = dblTotalDueAmount * (dblEDPercentage / 100.0);
        }

        return dblEDCharge;
    }


}
