package com.google.android.gms.maps.model;

/**
 * Stand-in for a position on the map.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unclamped; real clamps.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
