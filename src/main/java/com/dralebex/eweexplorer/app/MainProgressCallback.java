package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.callback.StateListener;

/**
 * Drives the update progress dialog: onProgress opens it, onComplete adds a step, onStart closes
 * it.
 */
class MainProgressCallback implements StateListener{
    final MainActivity owner;

    MainProgressCallback(final MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.updateDialog.dismiss();
    }

    @Override
    public void onProgress(int value) {
        // value is the maximum number of steps, set on the UI thread.
        owner.runOnUiThread(new MainProgressShowRunnable(this, value));
    }

    @Override
    public void onComplete() {
        // Locks on the dialog so concurrent completions add their steps one at a time.
        synchronized (owner.updateDialog) {
            owner.updateDialog.incrementProgressBy(1);
        }

    }
}
