package com.dralebex.eweexplorer.app.callback;

import com.google.android.gms.maps.model.j;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

/**
 * Listen for map actions
 */
public interface MapActionListener {

    public void onReset();

    public void onMarkerSelected(j marker, PlaceMarker coordinates);


}
