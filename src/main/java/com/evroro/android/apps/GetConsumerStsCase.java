/*
 * Turns raw status and tariff strings into enum values. ConsumerStsCase compares a previous status
 * letter and a new status letter against a fixed list of pairs and returns the first matching
 * EConsumerSts transition. ConsumerTariffCase matches a tariff code exactly against
 * EConsumerTariff names. Both methods are static and keep no state, so they can be called in any
 * order from anywhere. Matching is case-sensitive, and a null argument throws
 * NullPointerException.
 */
package com.evroro.android.apps;

import com.evroro.android.apps.IF.EConsumerSts;
import com.evroro.android.apps.IF.EConsumerTariff;

/**
 * Holds only static helpers, so it is used without creating an instance.
 */
public class GetConsumerStsCase {

    /**
     * Resolves a status pair by walking a ternary chain top to bottom. The first pair where both
     * strings are equal to the listed letters decides the result. When the second letter is O, C,
     * F or R, the result is a Normal2* value chosen by stsFrom. When it is L or N, the result is a
     * Lock2* value. Pairs not in the list fall through to NotPossible.
     */
    public static EConsumerSts ConsumerStsCase(String stsFrom, String stsTo) {

        // An empty stsTo is treated as "O" before matching, so ("L", "") resolves the same as
        // ("L", "O"), which gives Normal2Lock. A null stsTo or stsFrom throws here or on the first
        // equals call.
        if (stsTo.equals(""))
            stsTo = "O";

        // Worked cases from the chain: ("F", "C") gives Normal2Faulty. ("C", "L") gives
        // Lock2Change. ("N", "L") gives Lock2NA, but ("N", "N") gives Lock2Lock. ("C", "R") is
        // only matched in the last group, giving Normal2Change. "U" matches only when paired with
        // "U", so ("U", "O") gives NotPossible. Lower-case letters such as ("o", "o") also give
        // NotPossible.
        return (stsFrom.equals("O") && stsTo.equals("O")) ? EConsumerSts.Normal2Normal :
                (stsFrom.equals("L") && stsTo.equals("O")) ? EConsumerSts.Normal2Lock :
                        (stsFrom.equals("N") && stsTo.equals("O")) ? EConsumerSts.Normal2NA :
                                (stsFrom.equals("F") && stsTo.equals("O")) ? EConsumerSts.Normal2Faulty :
                                        (stsFrom.equals("C") && stsTo.equals("O")) ? EConsumerSts.Normal2Change :
                                                (stsFrom.equals("O") && stsTo.equals("C")) ? EConsumerSts.Normal2Normal :
                                                        (stsFrom.equals("L") && stsTo.equals("C")) ? EConsumerSts.Normal2Lock :
                                                                (stsFrom.equals("F") && stsTo.equals("C")) ? EConsumerSts.Normal2Faulty :
                                                                        (stsFrom.equals("N") && stsTo.equals("C")) ? EConsumerSts.Normal2NA :
                                                                                (stsFrom.equals("C") && stsTo.equals("C")) ? EConsumerSts.Normal2Change :
                                                                                        (stsFrom.equals("O") && stsTo.equals("F")) ? EConsumerSts.Normal2Normal :
                                                                                                (stsFrom.equals("L") && stsTo.equals("F")) ? EConsumerSts.Normal2Lock :
                                                                                                        (stsFrom.equals("F") && stsTo.equals("F")) ? EConsumerSts.Normal2Faulty :
                                                                                                                (stsFrom.equals("N") && stsTo.equals("F")) ? EConsumerSts.Normal2NA :
                                                                                                                        (stsFrom.equals("C") && stsTo.equals("F")) ? EConsumerSts.Normal2Change :
                                                                                                                                (stsFrom.equals("O") && stsTo.equals("R")) ? EConsumerSts.Normal2Normal :
                                                                                                                                        (stsFrom.equals("L") && stsTo.equals("R")) ? EConsumerSts.Normal2Lock :
                                                                                                                                                (stsFrom.equals("F") && stsTo.equals("R")) ? EConsumerSts.Normal2Faulty :
                                                                                                                                                        (stsFrom.equals("N") && stsTo.equals("R")) ? EConsumerSts.Normal2NA :
                                                                                                                                                                (stsFrom.equals("O") && stsTo.equals("L")) ? EConsumerSts.Lock2Normal :
                                                                                                                                                                        (stsFrom.equals("L") && stsTo.equals("L")) ? EConsumerSts.Lock2Lock :
                                                                                                                                                                                (stsFrom.equals("C") && stsTo.equals("L")) ? EConsumerSts.Lock2Change :
                                                                                                                                                                                        (stsFrom.equals("F") && stsTo.equals("L")) ? EConsumerSts.Lock2Faulty :
                                                                                                                                                                                                (stsFrom.equals("N") && stsTo.equals("L")) ? EConsumerSts.Lock2NA :
                                                                                                                                                                                                        (stsFrom.equals("O") && stsTo.equals("N")) ? EConsumerSts.Lock2Normal :
                                                                                                                                                                                                                (stsFrom.equals("L") && stsTo.equals("N")) ? EConsumerSts.Lock2Lock :
                                                                                                                                                                                                                        (stsFrom.equals("C") && stsTo.equals("N")) ? EConsumerSts.Lock2Change :
                                                                                                                                                                                                                                (stsFrom.equals("F") && stsTo.equals("N")) ? EConsumerSts.Lock2Faulty :
                                                                                                                                                                                                                                        (stsFrom.equals("N") && stsTo.equals("N")) ? EConsumerSts.Lock2Lock :
                                                                                                                                                                                                                                                (stsFrom.equals("U") && stsTo.equals("U")) ? EConsumerSts.Unconnected2Unconnected :
                                                                                                                                                                                                                                                        (stsFrom.equals("O") && stsTo.equals("R")) ? EConsumerSts.Normal2Normal :
                                                                                                                                                                                                                                                                (stsFrom.equals("L") && stsTo.equals("R")) ? EConsumerSts.Normal2Lock :
                                                                                                                                                                                                                                                                        (stsFrom.equals("N") && stsTo.equals("R")) ? EConsumerSts.Normal2NA :
                                                                                                                                                                                                                                                                                (stsFrom.equals("F") && stsTo.equals("R")) ? EConsumerSts.Normal2Faulty :
                                                                                                                                                                                                                                                                                        (stsFrom.equals("C") && stsTo.equals("R")) ? EConsumerSts.Normal2Change :
                                                                                                                                                                                                                                                                                                EConsumerSts.NotPossible;
    }

    /**
     * Maps a tariff code to the EConsumerTariff constant of the same name. It recognises 17 codes.
     * Any other string, including an empty one or a different letter case, returns null, so
     * callers must check for null before using the result.
     */
    public static EConsumerTariff ConsumerTariffCase(String tariff) {
        // equals compares whole strings, so "LTMDN" is never taken as "LTMD". Because all listed
        // codes differ, the order of the tests does not change the result.
        return (tariff.equals("A2")) ? EConsumerTariff.A2 :
                (tariff.equals("A3")) ? EConsumerTariff.A3 :
                        (tariff.equals("A4")) ? EConsumerTariff.A4 :
                                (tariff.equals("A5")) ? EConsumerTariff.A5 :
                                        (tariff.equals("GLP")) ? EConsumerTariff.GLP :
                                                (tariff.equals("LTMD")) ? EConsumerTariff.LTMD :
                                                        (tariff.equals("LTMDN")) ? EConsumerTariff.LTMDN :
                                                                (tariff.equals("NRGP")) ? EConsumerTariff.NRGP :
                                                                        (tariff.equals("NRGPN")) ? EConsumerTariff.NRGPN :
                                                                                (tariff.equals("RGPR")) ? EConsumerTariff.RGPR :
                                                                                        (tariff.equals("RGPU")) ? EConsumerTariff.RGPU :
                                                                                                (tariff.equals("SLPR")) ? EConsumerTariff.SLPR :
                                                                                                        (tariff.equals("SLPU")) ? EConsumerTariff.SLPU :
                                                                                                                (tariff.equals("WWGP")) ? EConsumerTariff.WWGP :
                                                                                                                        (tariff.equals("WWMU")) ? EConsumerTariff.WWMU :
                                                                                                                                (tariff.equals("WWNP")) ? EConsumerTariff.WWNP :
                                                                                                                                        (tariff.equals("WWPR")) ? EConsumerTariff.WWPR :
                                                                                                                                              null;
    }

}
