package com.dralebex.eweexplorer.app.ui;

import com.google.android.gms.maps.model.LatLng;
import com.dralebex.eweexplorer.app.place.Place;

/**
 * Immutable pairing of a map position, its place and the drawable of its marker.
 */
public class PlaceMarker {

    private LatLng position;
    private Place place;
    private int icon;

    public PlaceMarker(LatLng position, Place place, int icon) {
        this.position = position;
        this.place = place;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Place getPlace() {
        return place;
    }

    public int getIcon() {
        return icon;
    }
}
