/*
 * Answers whether the device has a connected active network, through one lazily created shared
 * instance. The context passed to getInstance is not kept, so isOnline needs its own context on
 * every call.
 */
package com.evroro.android.apps.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatusCheck {

    private static NetworkStatusCheck instance;

    public static synchronized NetworkStatusCheck getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStatusCheck();
        }
        return instance;
    }

    /**
     * True when the active network is connected. Needs ACCESS_NETWORK_STATE.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all, which counts as offline just
        // like one that is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
