/*
 * Handles single taps on a swipeable view by opening the details of the highlight that the details
 * flipper currently shows. It reuses the swipe handling from its parent class and adds tap
 * handling only while MapActivity.viewMode equals 5. The Place to open is read from the tag of the
 * displayed child.
 */
package com.dralebex.eweexplorer.app;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.ui.SwipeGestureListener;

/**
 * Detects the currently displayed highlight on a single tap and shows its details.
 */
class HighlightTapListener extends SwipeGestureListener {

    final MapActivity activity;

    public HighlightTapListener(MapActivity activity, Context context, ViewFlipper viewFlipper, LinearLayout dots) {
        super(context, viewFlipper, dots);
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps are handled only in view mode 5. In every other mode they return false, so they are
        // not consumed.
        if (MapActivity.viewMode == 5) {
            ViewFlipper detailsFlipper = (ViewFlipper) this.activity.findViewById(R.id.fragment_map_highlight_details_flipper);
            // getChildAt returns null when the displayed index has no child, which leads to the
            // false branch.
            RelativeLayout detailsContainer = (RelativeLayout) detailsFlipper.getChildAt(detailsFlipper.getDisplayedChild());
            if (detailsContainer != null) {
                Place place = (Place) detailsContainer.getTag();
                if (place != null) {
                    this.activity.showPlaceDetails(place);
                }
                // A tap on a displayed child is consumed even when the child has no Place tag and
                // nothing opens.
                return true;
            } else {
                return false;
            }
        }

        return false;
    }
}
