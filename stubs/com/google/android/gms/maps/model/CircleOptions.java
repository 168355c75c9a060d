package com.google.android.gms.maps.model;

/**
 * Stand-in for the options of a new circle.
 */
public class CircleOptions {

    LatLng center;
    /**
     * Width and stroke colour start at 0 here; Play services defaults them to 10 pixels and black.
     */
    float strokeWidth;
    int strokeColor;
    int fillColor;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    /** Sets the radius in metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }
}
