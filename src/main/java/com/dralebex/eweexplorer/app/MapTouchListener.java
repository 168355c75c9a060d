/*
 * Passes every touch on its view to the map activity's touch handler, whose return value tells
 * Android whether the event was consumed.
 */
package com.dralebex.eweexplorer.app;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final MapActivity owner;

    MapTouchListener(final MapActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return owner.touchHandler.handleTouch(motionEvent);
    }
}
