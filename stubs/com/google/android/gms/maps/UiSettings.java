package com.google.android.gms.maps;

/**
 * Stand-in for the map's user interface settings, kept as state.
 */
public class UiSettings {

    boolean myLocationButtonEnabled = true;
    boolean gesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
