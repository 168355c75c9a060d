/*
 * Hides the highlights list activity's loading dialog; HighlightsListCallback.onFinished posts it
 * to the UI thread.
 */
package com.dralebex.eweexplorer.app;

class HighlightsDismissRunnable implements Runnable {
    final HighlightsListCallback owner;

    HighlightsDismissRunnable(final HighlightsListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.loadingDialog.dismiss();
    }
}
