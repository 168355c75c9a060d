package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.callback.StateListener;

/**
 * Drives the update progress dialog: onItemCount opens it, onItemDone adds a step, onFinished
 * closes it.
 */
class MainProgressCallback implements StateListener{
    final MainActivity owner;

    MainProgressCallback(final MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.updateDialog.dismiss();
    }

    @Override
    public void onItemCount(int value) {
        // value is the maximum number of steps, set on the UI thread.
        owner.runOnUiThread(new MainProgressShowRunnable(this, value));
    }

    @Override
    public void onItemDone() {
        // Locks on the dialog so concurrent completions add their steps one at a time.
        synchronized (owner.updateDialog) {
            owner.updateDialog.incrementProgressBy(1);
        }

    }
}
