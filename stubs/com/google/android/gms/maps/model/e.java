package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for a circle on the map.
 */
public class e {

    private final CircleOptions options;
    private final List<e> map;

    public e(CircleOptions options, List<e> map) {
        this.options = options;
        this.map = map;
    }

    /** Removes the circle from its map. */
    public void a() {
        map.remove(this);
    }

    /** The radius in metres. */
    public double b() {
        return options.radius;
    }
}
