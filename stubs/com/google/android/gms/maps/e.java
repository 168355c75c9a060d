package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for the listener of marker taps; true when it handled the tap.
 */
public interface e {
    boolean a(Marker marker);
}
