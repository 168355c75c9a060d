package com.dralebex.eweexplorer.app.task;

import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dralebex.eweexplorer.app.callback.ListCallback;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects all markers within a radius around a position.
 *
 * @see {@link MarkerLoadTask}
 */
public class NearbyMarkersTask extends AsyncTask {

    private ListCallback callback;

    private List<Marker> markers;

    private Map<Marker, PlaceMarker> markerItems;

    private LatLng position;

    private double radius;

    /**
     * Creates a new {@code NearbyMarkersTask} with a given {@link ListCallback}, to invoke on complete.
     * @param markers     Markers to check.
     * @param position    Center position.
     * @param radius      Radius around the position.
     * @param markerItems Place markers by marker.
     * @param callback    Callback receiving the nearby place markers.
     */
    public NearbyMarkersTask(List<Marker> markers, LatLng position, double radius,
            Map<Marker, PlaceMarker> markerItems, ListCallback callback) {
        // Copies are taken so that changes made by the caller during the background run do not
        // affect iteration.
        this.markers = new ArrayList<>(markers);
        this.position = position;
        this.markerItems = new HashMap<>(markerItems);
        this.callback = callback;
        this.radius = radius;
    }

    /**
     * Determines all places around the position within the radius.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        List<PlaceMarker> placeMarkers = new ArrayList<>();
        for (Marker marker : markers) {
            // distanceBetween needs an array of at least one element; dist[0] receives the
            // distance in metres.
            float[] dist = new float[2];

            final PlaceMarker placeMarker = markerItems.get(marker);
            // Every marker must have an entry in markerItems, or this throws a
            // NullPointerException.
            Location.distanceBetween(placeMarker.getPosition().latitude, placeMarker.getPosition().longitude, position.latitude, position.longitude, dist);

            placeMarker.getPlace().setDistance(dist[0]);

            if (dist[0] > radius) {
                continue;
            }

            // Only strictly inside the radius counts. A marker exactly at the radius distance is
            // excluded.
            if (dist[0] < radius) {
                placeMarkers.add(placeMarker);
            }
        }

        callback.onListReady(placeMarkers);
        return null;
    }
}
