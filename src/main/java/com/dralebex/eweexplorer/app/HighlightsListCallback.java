package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.callback.StateListener;

/**
 * Only onFinished acts: it hides the loading dialog; item counts and items are ignored.
 */
class HighlightsListCallback implements StateListener {
    final HighlightsListActivity owner;

    HighlightsListCallback(final HighlightsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Dismissal goes through runOnUiThread because onFinished may come from a background
        // thread.
        owner.runOnUiThread(new HighlightsDismissRunnable(this));
    }

    @Override
    public void onItemCount(int value) {

    }

    @Override
    public void onItemDone() {

    }
}
