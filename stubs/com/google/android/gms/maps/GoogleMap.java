package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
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

    /** Hears of marker taps; true when it handled the tap. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2f).build();
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public synchronized Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Removes all markers and circles. */
    public synchronized void clear() {
        markers.clear();
        circles.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap on the marker: the listener the app set hears of it. */
    public boolean click(Marker marker) {
        // A false return does nothing more here; the real map then centres on the marker and shows
        // its info window.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
