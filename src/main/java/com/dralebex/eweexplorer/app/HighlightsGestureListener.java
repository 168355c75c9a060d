/*
 * Adds tap handling to the swipe gesture listener on the highlight detail screen, so that a single
 * tap makes the owner's touch handler cycle its view.
 */
package com.dralebex.eweexplorer.app;

import android.content.Context;
import android.view.MotionEvent;

import com.dralebex.eweexplorer.app.ui.SwipeGestureListener;

class HighlightsGestureListener extends SwipeGestureListener {
    final HighlightsDetailActivity owner;

    public HighlightsGestureListener(final HighlightsDetailActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        owner.touchHandler.cycleView();

        // Returning true marks the tap as consumed.
        return true;
    }
}
