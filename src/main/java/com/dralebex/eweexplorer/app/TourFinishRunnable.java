/*
 * Finishes the tour activity; TourProgressCallback posts it to the UI thread once paging goes past
 * the last page.
 */
package com.dralebex.eweexplorer.app;

class TourFinishRunnable implements Runnable{
    final TourProgressCallback owner;

    TourFinishRunnable(final TourProgressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.finish();
    }
}
