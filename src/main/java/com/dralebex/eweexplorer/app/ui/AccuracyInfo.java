/*
 * Holds a location fix together with a circle radius derived from its accuracy, plus the map
 * circle attached later through setCircle.
 */
package com.dralebex.eweexplorer.app.ui;

import android.location.Location;

import com.google.android.gms.maps.model.Circle;

public class AccuracyInfo {

    private Location location;
    private float radius;
    private Circle circle;

    public AccuracyInfo(Location location) {
        this.location = location;
        this.radius = radiusForAccuracy(location.getAccuracy());
    }

    /**
     * Maps accuracy in metres to a coarse radius: up to 5 gives 50, up to 10 gives 100, up to 100
     * gives 300 and up to 1000 gives 500. Anything larger, or NaN (every comparison is false),
     * gives 1000. For example, 42 gives 300. The starting value of 100 is always overwritten.
     */
    private float radiusForAccuracy(float accuracy) {
        float radius= 100;

        if(accuracy <= 5) {
            radius = 50;
        } else if(accuracy <= 10) {
            radius = 100;
        } else if(accuracy <= 100) {
            radius = 300;
        } else if(accuracy <= 1000) {
            radius = 500;
        } else {
            radius = 1000;
        }

        return radius;
    }

    public Location getLocation() {
        return location;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public Circle getCircle() {
        return circle;
    }

    public float getRadius() {
        return radius;
    }
}
