package com.evroro.android.apps.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

public class GeneralMethods {

    /**
     * "yyyy-MM-dd HH:mm:ss" becomes "dd-MM-yyyy hh:mm a" and "yyyy-MM-dd" becomes "dd-MM-yyyy"
     * (with sep "-"). Anything else is returned unchanged.
     */
    public static String getFormattedDateFromTimeStampOne(String timestamp, String sep) {
        String[][] formats = {{"yyyy-MM-dd HH:mm:ss", "dd" + sep + "MM" + sep + "yyyy hh:mm a"},
                {"yyyy-MM-dd", "dd" + sep + "MM" + sep + "yyyy"}};
        for (String[] format : formats) {
            try {
                SimpleDateFormat input = new SimpleDateFormat(format[0], Locale.US);
                input.setLenient(false);
                return new SimpleDateFormat(format[1], Locale.US).format(input.parse(timestamp));
            } catch (Exception e) {
            }
        }
        return timestamp;
    }

    /**
     * Prepends pad until s is width long, e.g. ("12345", 11, "0") gives "00000012345".
     */
    public static String padLeft(String s, int width, String pad) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < width) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    /**
     * The first non-loopback IPv4 address of the device, or "" if there is none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * A random six-digit OTP, 100000 to 999999.
     */
    public static String GetRandomNumber() {
        return String.valueOf(100000 + new SecureRandom().nextInt(900000));
    }

    /**
     * True only for a real calendar date written dd-MM-yyyy.
     */
    public static boolean IsValidDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        sdf.setLenient(false);
        try {
            sdf.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rounds half up to two decimals from the value's decimal form, e.g. 1.005 gives 1.01.
     */
    public static Double RoundOffDouble(Double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
