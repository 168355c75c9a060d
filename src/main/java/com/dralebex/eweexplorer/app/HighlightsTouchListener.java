package com.dralebex.eweexplorer.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Points the swipe handler at the touched image or property flipper and the pagination that is its
 * tag, then hands it the touch.
 */
class HighlightsTouchListener implements View.OnTouchListener {
    final HighlightsDetailActivity owner;

    HighlightsTouchListener(final HighlightsDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // One handler serves every flipper, so it is pointed at the touched one each time. The
        // view must be a ViewFlipper tagged with a LinearLayout, or the casts throw.
        owner.touchHandler.setViews((ViewFlipper) view, (LinearLayout) view.getTag());
        return owner.touchHandler.handleTouch(event);
    }
}
