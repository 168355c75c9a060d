/*
 * Runs the chosen update tasks on a background thread, one after another: highlights, then gas
 * stations, then service points. Before each task it posts a runnable that sets the update
 * dialog's message. It then blocks until that task completes, so the tasks never overlap. All
 * three tasks report to the activity's updateProgressCallback, which receives onFinished at the
 * end.
 */
package com.dralebex.eweexplorer.app;

import com.dralebex.eweexplorer.app.task.GasStationUpdateTask;
import com.dralebex.eweexplorer.app.task.HighlightsUpdateTask;
import com.dralebex.eweexplorer.app.task.ServicePointsUpdateTask;

import java.util.concurrent.ExecutionException;

class UpdateLoaderThread extends Thread {
    final MainActivity owner;

    /**
     * Each flag chooses whether its category loads; the matching last-change value is passed only
     * to that category's task.
     */
    private boolean loadHighlights = false;
    private boolean loadGasStations = false;
    private boolean loadServicepoints = false;
    private long highlightsLastChange;
    private long gasStationsLastChange;
    private long servicepointsLastChange;


    public UpdateLoaderThread(final MainActivity owner, boolean loadHighlights, long highlightsLastChange, boolean loadGasStations, long gasStationsLastChange, boolean loadServicepoints, long servicepointsLastChange) {
        super();
        this.owner = owner;
        this.loadHighlights = loadHighlights;
        this.highlightsLastChange = highlightsLastChange;
        this.loadGasStations = loadGasStations;
        this.gasStationsLastChange = gasStationsLastChange;
        this.loadServicepoints = loadServicepoints;
        this.servicepointsLastChange = servicepointsLastChange;
    }

    @Override
    public void run() {
        // This thread was created without a Runnable, so Thread.run does nothing here.
        super.run();
        try {
            if (this.loadHighlights) {
                owner.runOnUiThread(new LoadHighlightsMessageRunnable(this));
                // execute().get() blocks this background thread until the task returns, so the
                // next category starts only after this one has finished.
                new HighlightsUpdateTask(owner.getApplicationContext(), highlightsLastChange, owner.updateProgressCallback).execute().get();
            }
            if (this.loadGasStations) {
                owner.runOnUiThread(new LoadGasStationsMessageRunnable(this));
                new GasStationUpdateTask(owner.getApplicationContext(), gasStationsLastChange, owner.updateProgressCallback).execute().get();
            }
            if (this.loadServicepoints) {
                owner.runOnUiThread(new LoadServicepointsMessageRunnable(this));
                new ServicePointsUpdateTask(owner.getApplicationContext(), servicepointsLastChange, owner.updateProgressCallback).execute().get();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            // Always signals onFinished, even after an error, so the waiting update dialog is
            // dismissed.
            owner.updateProgressCallback.onFinished();
        }
    }
}
