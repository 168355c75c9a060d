package com.google.android.gms.maps.model;

/**
 * Stand-in for the factory of marker icons.
 */
public class BitmapDescriptorFactory {

    /** The icon of a drawable resource. */
    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
