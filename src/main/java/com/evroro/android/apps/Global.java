/*
 * Holds app-wide static values: a fixed access charge, shared mutable coordinates, server base
 * paths and Play services settings.
 */
package com.evroro.android.apps;

public class Global {

    /*Parameters For Calculation */
    public static final Double ACCESS_CHARGE_RS = 265.0;
    /**
     * Latitude and Longitude are mutable and shared by all callers. They stay empty until code
     * assigns them.
     */
    public static String Latitude = "";
    public static String Longitude = "";

    public static final String CONSUMER_REG_PATH = "";
    public static final String SERVER_PATH = "https://mapp.power.example/";
    public static final String PAYMENT_SERVER_PATH = "https://payment.example/";
    public static final String COMPLAINT_SERVER_PATH = "https://mapp.power.example/";


    /* PlayService */
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
}
