package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's map, which renders and serves maps that can't be had here. It draws
 * nothing and keeps its markers, circles and camera as state; a tap on a marker is the host's to
 * give through {@link #click(Marker)}.
 */
public class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<com.google.android.gms.maps.model.e> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).a(2f).build();
    private boolean myLocationEnabled;
    private e markerClickListener;

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Adds a circle. */
    public synchronized com.google.android.gms.maps.model.e a(CircleOptions options) {
        com.google.android.gms.maps.model.e circle = new com.google.android.gms.maps.model.e(options, circles);
        circles.add(circle);
        return circle;
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        camera = update.position;
    }

    /** Shows the own location, or not. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Sets the listener of marker taps. */
    public void a(e listener) {
        markerClickListener = listener;
    }

    /** The camera position. */
    public CameraPosition b() {
        return camera;
    }

    /** Removes all markers and circles. */
    public synchronized void c() {
        markers.clear();
        circles.clear();
    }

    public UiSettings d() {
        return uiSettings;
    }

    public synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap on the marker: the listener the app set hears of it. */
    public boolean click(Marker marker) {
        return markerClickListener != null && markerClickListener.a(marker);
    }
}
