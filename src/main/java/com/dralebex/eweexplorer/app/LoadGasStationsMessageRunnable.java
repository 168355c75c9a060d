/*
 * UpdateLoaderThread posts this to the UI thread to set the main update dialog's message before
 * the gas station task starts.
 */
package com.dralebex.eweexplorer.app;

class LoadGasStationsMessageRunnable implements Runnable {
    final UpdateLoaderThread owner;

    LoadGasStationsMessageRunnable(final UpdateLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the dialog is null, nothing is changed.
        if (owner.owner.updateDialog != null)
            owner.owner.updateDialog.setMessage("Tankstellen werden geladen...");
    }
}
