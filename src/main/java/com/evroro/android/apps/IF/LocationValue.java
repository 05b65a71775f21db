/*
 * Abstract callback that receives a Location, and subclasses decide how to use it.
 */
package com.evroro.android.apps.IF;

import android.location.Location;

public abstract class LocationValue {
    public abstract void getCurrentLocation(Location currentLocation);
}
