/*
 * Declares two callbacks: one signalling that markers have loaded, one receiving an added map
 * Marker together with its PlaceMarker.
 */
package com.dralebex.eweexplorer.app.callback;

import com.google.android.gms.maps.model.Marker;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

/**
 * Listen for map actions
 */
public interface MapActionListener {

    public void onMarkersLoaded();

    public void onMarkerAdded(Marker marker, PlaceMarker placeMarker);


}
