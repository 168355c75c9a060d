/*
 * Receives marker loading events for MapActivity and writes their results into the activity's
 * shared state. Each added marker is recorded in placeMarkers and grouped in markersByType under a
 * lowercase key. When loading ends, the progress bar is hidden, the menu is enabled and the
 * highlights are refreshed.
 */
package com.dralebex.eweexplorer.app;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.dralebex.eweexplorer.app.callback.MapActionListener;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Map callbacks implementation.
 */
class MapCallbacks implements MapActionListener {

    final MapActivity activity;

    MapCallbacks(MapActivity activity) {
        this.activity = activity;
    }

    /**
     * Called if all markers have been loaded.
     */
    @Override
    public void onMarkersLoaded() {
        activity.progressBar.setVisibility(View.GONE);
        activity.menuEnabled = true;

        this.activity.refreshHighlights();
    }

    /**
     * Marker has been added to the map.
     *
     * @param placeMarker Place data of the added marker.
     */
    @Override
    public void onMarkerAdded(Marker marker, PlaceMarker placeMarker) {
        activity.placeMarkers.put(marker, placeMarker);

        Place place = placeMarker.getPlace();
        // The key is the lowercase place type name, so every place type forms its own marker
        // group.
        String key = place.getPlaceType().toString().toLowerCase();
        final PlaceType type = place.getPlaceType();

        // Fuel stations are grouped by lowercase fuel type instead, so each fuel type gets its own
        // list rather than one shared fuel station list.
        if (type.equals(PlaceType.FUELSTATION)) {
            key = place.getFuelType().toString().toLowerCase();
        }

        // The first marker for a key creates its list. Later markers with the same key are
        // appended to that list.
        if (activity.markersByType.get(key) == null) {
            List<Marker> markerList = new ArrayList<>();
            markerList.add(marker);
            activity.markersByType.put(key, markerList);
        } else {
            activity.markersByType.get(key).add(marker);
        }
    }
}
