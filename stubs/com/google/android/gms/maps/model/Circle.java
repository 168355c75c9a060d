package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for a circle on the map.
 */
public class Circle {

    private final CircleOptions options;
    private final List<Circle> map;

    public Circle(CircleOptions options, List<Circle> map) {
        this.options = options;
        this.map = map;
    }

    /** Removes the circle from its map. */
    public void remove() {
        map.remove(this);
    }

    /** The radius in metres. */
    public double getRadius() {
        return options.radius;
    }
}
