package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.callback.StateListener;

/**
 * Only onStart acts: it hides the loading dialog; progress and completion are ignored.
 */
class HighlightsListCallback implements StateListener {
    final HighlightsListActivity owner;

    HighlightsListCallback(final HighlightsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // Dismissal goes through runOnUiThread because onStart may come from a background thread.
        owner.runOnUiThread(new HighlightsDismissRunnable(this));
    }

    @Override
    public void onProgress(int value) {

    }

    @Override
    public void onComplete() {

    }
}
