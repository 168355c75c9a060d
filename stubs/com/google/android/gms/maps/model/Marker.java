package com.google.android.gms.maps.model;

/**
 * Stand-in for a marker on the map: its position, icon and visibility.
 */
public class Marker {

    private final MarkerOptions options;
    private boolean visible = true;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
