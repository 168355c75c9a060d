/*
 * Declares a callback that receives a finished list of PlaceMarker objects.
 */
package com.dralebex.eweexplorer.app.callback;

import com.dralebex.eweexplorer.app.ui.PlaceMarker;

import java.util.List;

/**
 * Listen for a list
 */
public interface ListCallback {

    public void onListReady(List<PlaceMarker> list);
}
