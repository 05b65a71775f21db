/*
 * Lists consumer tariff codes as plain enum constants with no attached data.
 */
package com.evroro.android.apps.IF;

public enum EConsumerTariff {
    A2, A3, A4, A5, GLP,
    LTMD, LTMDN, NRGP, NRGPN, RGPR,
    RGPU, SLPR, SLPU, WWGP, WWMU,
    WWNP, WWPR
}
