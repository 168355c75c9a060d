/*
 * Hides the workaround view of the task's activity when posted to the UI thread.
 */
package com.dralebex.eweexplorer.app.task;

import android.view.View;

import com.dralebex.eweexplorer.app.R;

class HideWorkaroundRunnable implements Runnable {

    final WorkaroundTask task;

    HideWorkaroundRunnable(WorkaroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.findViewById(R.id.map_eex78_workaround).setVisibility(View.GONE);
    }
}
