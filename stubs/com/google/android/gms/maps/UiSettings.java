package com.google.android.gms.maps;

/**
 * Stand-in for the map's user interface settings, kept as state.
 */
public class UiSettings {

    boolean myLocationButtonEnabled = true;
    boolean gesturesEnabled = true;

    /** Shows the my-location button, or not. */
    public void a(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    /** Lets gestures move the map, or not. */
    public void b(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
