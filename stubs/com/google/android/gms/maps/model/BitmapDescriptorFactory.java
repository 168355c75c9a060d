package com.google.android.gms.maps.model;

/**
 * Stand-in for the factory of marker icons.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
