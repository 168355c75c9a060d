/*
 * Runs in the background to import service points from a fixed backend URL through DataImporter,
 * which reports to the given StateListener. It then stores the server's last change time under
 * "lastChageServicepoint", the exact key LastUpdateChecker reads. Completion is reported only
 * through the listener passed to the importer.
 */
package com.dralebex.eweexplorer.app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dralebex.eweexplorer.app.callback.StateListener;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.ui.DataImporter;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;

import org.json.JSONException;

/**
 * Starts {@link DataImporter#importItems(Context, PlaceType, String, StateListener)}
 * URL parameter {@link ServicePointsUpdateTask#url} and {@link PlaceType#SERVICEPOINT}.
 */
public class ServicePointsUpdateTask extends AsyncTask {

    private String url;

    private Context context;

    /**
     * The server's update timestamp that this import corresponds to.
     */
    private long lastChange;

    private StateListener callback;

    public ServicePointsUpdateTask(Context context, long lastChange, StateListener callback) {
        this.url = "https://backend.example/backend/places/json/getStores";

        this.context = context;

        this.lastChange = lastChange;

        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            DataImporter.importItems(context, PlaceType.SERVICEPOINT, url, callback);
            // The key must match LastUpdateChecker character for character, or every check would
            // find no stored value and report an update. The timestamp is skipped when the import
            // throws a JSONException.
            PreferenceStore.getInstance(context).putLong("lastChageServicepoint", lastChange);
        } catch (JSONException ex) {
            Log.e("UpdateServicepointsTask", ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Adds no work after completion, since the listener is driven during the import itself.
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
