/*
 * Runs in the background to import fuel stations from a fixed backend URL through DataImporter,
 * which reports to the given StateListener. It then stores the server's last change time under
 * "lastChangeGasStation", the key LastUpdateChecker compares against.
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
 * URL parameter {@link GasStationUpdateTask#url} and {@link PlaceType#FUELSTATION}.
 */
public class GasStationUpdateTask extends AsyncTask {

    private String url;

    private Context context;

    /**
     * The server's update timestamp that this import corresponds to.
     */
    private long lastChange;

    private StateListener callback;

    public GasStationUpdateTask(Context context, long lastChange, StateListener callback) {
        this.url = "https://backend.example/backend/places/json/getGasStations";

        this.context = context;

        this.lastChange = lastChange;

        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            DataImporter.importItems(context, PlaceType.FUELSTATION, url, callback);
            // The timestamp is saved only after the import returns without a JSONException. After
            // a failed parse, the stored value stays older and the next check reports the update
            // again.
            PreferenceStore.getInstance(context).putLong("lastChangeGasStation", lastChange);
        } catch (JSONException ex) {
            Log.e("UpdateGasStationTask", ex.getMessage(), ex);
        }
        return null;
    }
}
