/*
 * Watches tour page changes and posts UI-thread work depending on the position.
 */
package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.callback.DimensionCallback;

class TourProgressCallback implements DimensionCallback {
    final TourActivity owner;

    TourProgressCallback(final TourActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageChanged(int position, int size) {
        // A position equal to size is past the last page, so the tour finishes; size - 1 is the
        // last page, so the close button appears. With size 5, position 5 finishes the tour and 4
        // shows the button.
        if (position == size) {
            owner.runOnUiThread(new TourFinishRunnable(this));
        } else if (position == size - 1) {
            owner.runOnUiThread(new TourShowCloseButtonRunnable(this));
        }
    }
}
