/*
 * Takes the finished list of highlight markers and posts a HighlightsListRenderer for it to the
 * map activity's UI thread, where the panel's views are changed.
 */
package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.callback.ListCallback;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

import java.util.List;

class MapHighlightsCallback implements ListCallback {
    final MapActivity owner;

    MapHighlightsCallback(final MapActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onListReady(List<PlaceMarker> list) {
        owner.runOnUiThread(new HighlightsListRenderer(this, list));
    }
}
