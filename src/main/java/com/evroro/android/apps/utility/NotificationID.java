package com.evroro.android.apps.utility;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationID {

    private static final AtomicInteger lastId = new AtomicInteger(0);

    /**
     * A new id on every call, so one notification does not replace another.
     */
    public static int getID() {
        return lastId.incrementAndGet();
    }
}
