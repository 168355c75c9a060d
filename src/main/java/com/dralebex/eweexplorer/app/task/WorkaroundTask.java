/*
 * Briefly shows the map workaround view and then hides it. A background thread waits between two
 * UI-thread posts, so the main thread is never blocked.
 */
package com.dralebex.eweexplorer.app.task;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Shows the map workaround view for one second and hides it again.
 */
public class WorkaroundTask extends AsyncTask {

    Activity activity;

    public WorkaroundTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // View changes must run on the UI thread, so both steps are posted through runOnUiThread.
        this.activity.runOnUiThread(new ShowWorkaroundRunnable(this));

        try {
            // If the wait is interrupted, the hide step is posted early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.activity.runOnUiThread(new HideWorkaroundRunnable(this));
        return null;
    }
}
