/*
 * Shows the main update dialog on the UI thread and sets its maximum progress to the item count
 * reported to MainProgressCallback.onItemCount.
 */
package com.dralebex.eweexplorer.app;

class MainProgressShowRunnable implements Runnable {
    final MainProgressCallback owner;
    final int maxProgress;

    MainProgressShowRunnable(final MainProgressCallback owner, int maxProgress) {
        this.owner = owner;
        this.maxProgress = maxProgress;
    }

    @Override
    public void run() {
        // If the dialog is null, nothing is shown.
        if (owner.owner.updateDialog != null) {
            owner.owner.updateDialog.show();
            owner.owner.updateDialog.setMax(maxProgress);
        }
    }
}
