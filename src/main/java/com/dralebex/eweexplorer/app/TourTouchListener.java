/*
 * Passes every touch on its view to the tour slider, whose result decides whether the event counts
 * as consumed.
 */
package com.dralebex.eweexplorer.app;

import android.view.MotionEvent;
import android.view.View;

class TourTouchListener implements View.OnTouchListener {
    final TourActivity owner;

    TourTouchListener(final TourActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.slider.handleTouch(event);
    }
}
