/*
 * Makes the tour's close button visible; TourProgressCallback posts it to the UI thread when the
 * last page is reached.
 */
package com.dralebex.eweexplorer.app;

import android.view.View;

class TourShowCloseButtonRunnable implements Runnable {
    final TourProgressCallback owner;

    TourShowCloseButtonRunnable(final TourProgressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.findViewById(R.id.tour_action_btn_close).setVisibility(View.VISIBLE);
    }
}
