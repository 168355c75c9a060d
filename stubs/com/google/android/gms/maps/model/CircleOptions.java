package com.google.android.gms.maps.model;

/**
 * Stand-in for the options of a new circle.
 */
public class CircleOptions {

    LatLng center;
    float strokeWidth;
    int strokeColor;
    int fillColor;
    double radius;

    /** Sets the centre. */
    public CircleOptions a(LatLng center) {
        this.center = center;
        return this;
    }

    /** Sets the stroke width. */
    public CircleOptions a(float width) {
        strokeWidth = width;
        return this;
    }

    /** Sets the stroke colour. */
    public CircleOptions a(int color) {
        strokeColor = color;
        return this;
    }

    /** Sets the fill colour. */
    public CircleOptions b(int color) {
        fillColor = color;
        return this;
    }

    /** Sets the radius in metres. */
    public CircleOptions a(double radius) {
        this.radius = radius;
        return this;
    }
}
