package com.dralebex.eweexplorer.app.ui;

import com.google.android.gms.maps.model.LatLng;
import com.dralebex.eweexplorer.app.place.Place;

/**
 * Immutable pairing of a map position, its place and an int type.
 */
public class PlaceMarker {

    private LatLng position;
    private Place place;
    private int type;

    public PlaceMarker(LatLng position, Place place, int type) {
        this.position = position;
        this.place = place;
        this.type = type;
    }

    public LatLng getPosition() {
        return position;
    }

    public Place getPlace() {
        return place;
    }

    public int getType() {
        return type;
    }
}
