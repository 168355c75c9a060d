package com.dralebex.eweexplorer.app.callback;

import com.google.android.gms.maps.model.Marker;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

/**
 * Listen for map actions
 */
public interface MapActionListener {

    public void onReset();

    public void onMarkerSelected(Marker marker, PlaceMarker coordinates);


}
