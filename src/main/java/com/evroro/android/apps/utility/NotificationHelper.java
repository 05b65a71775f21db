package com.evroro.android.apps.utility;

import android.content.Context;
import android.os.Bundle;

import com.evroro.android.apps.dal.NotificationDB;

public class NotificationHelper {

    /**
     * Saves the push carried in launch extras, as a tapped notification delivers its data payload:
     * the text under "message" and the type under "type". Extras without a message are ignored.
     */
    public static void SaveNotification(Bundle extras, Context context) {
        if (extras == null || extras.getString("message") == null) {
            return;
        }
        NotificationDB.SaveNotification(extras.getString("message"), extras.getString("type", ""), context);
    }
}
