/*
 * UpdateLoaderThread posts this to the UI thread so the update dialog's message is set before
 * highlights load.
 */
package com.dralebex.eweexplorer.app;

class LoadHighlightsMessageRunnable implements Runnable {
    final UpdateLoaderThread owner;

    LoadHighlightsMessageRunnable(final UpdateLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skipped when the dialog does not exist.
        if (owner.owner.updateDialog != null)
            owner.owner.updateDialog.setMessage("Highlights werden geladen...");
    }
}
