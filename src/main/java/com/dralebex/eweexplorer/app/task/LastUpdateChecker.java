package com.dralebex.eweexplorer.app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dralebex.eweexplorer.app.callback.FilterCallback;
import com.dralebex.eweexplorer.app.ui.ApiClient;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the backend for the last update timestamp of all places.
 *
 * @see {@link FilterCallback}
 */
public class LastUpdateChecker extends AsyncTask {

    public FilterCallback callback;

    /**
     * Base URL; each place type is queried with its own type parameter.
     */
    private String lastUpdateUrl;

    /**
     * Server timestamps by preference key, handed to the callback so the update tasks can store
     * them after importing.
     */
    private Map<String, Long> lastUpdates;

    private Context context;

    private boolean highlightChanged;
    private boolean gasStationChanged;
    private boolean servicePointChanged;

    /**
     * Creates a new {@code LastUpdateChecker} task, which contacts the backend for the last update timestamp.
     * If the stored timestamp is older, the registered {@link FilterCallback} will be invoked.
     * @param context Application context.
     * @param callback Callback to invoke, if the timestamp is newer.
     */
    public LastUpdateChecker(Context context, FilterCallback callback) {
        lastUpdateUrl = "https://backend.example/backend/places/json/getLastUpdateDate";

        lastUpdates = new HashMap<>();

        this.callback = callback;
        this.context = context;
    }

    /**
     * Returns true when the server timestamp is newer than the stored one, or when none is stored
     * (-1). An empty response, an error or a JSON failure counts as no update. A non-numeric value
     * throws NumberFormatException, which is not caught here.
     */
    private boolean isUpdateAvailable(Context context, String response, String name) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject object = new JSONObject(response);
                if (object != null) {
                    String rawResponse = object.getString("rawPropertyValue");
                    if (rawResponse != null) {
                        long result = Long.parseLong(rawResponse);
                        // The timestamp is recorded even when nothing changed, so the map holds
                        // every type that answered.
                        lastUpdates.put(name, result);
                        long lastChange = PreferenceStore.getInstance(context).getLong(name, -1L);

                        if (lastChange == -1 || result > lastChange) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Fetches the last update timestamp of each place type, so that each type of places can be updated independently.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // Cleared so that reusing the checker never reports stale timestamps.
        lastUpdates.clear();
        String response = ApiClient.fetch(lastUpdateUrl + "?type=type_highlight");
        highlightChanged = isUpdateAvailable(context, response, "lastChangeHighlight");

        response = ApiClient.fetch(lastUpdateUrl + "?type=type_gas_station");
        gasStationChanged = isUpdateAvailable(context, response, "lastChangeGasStation");

        response = ApiClient.fetch(lastUpdateUrl + "?type=type_servicepoint");
        // These preference keys must match exactly those written by the update tasks, or the check
        // will always report an update.
        servicePointChanged = isUpdateAvailable(context, response, "lastChageServicepoint");
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The callback runs only if at least one type changed.
        if (highlightChanged || gasStationChanged || servicePointChanged) {
            callback.onUpdatesAvailable(lastUpdates, highlightChanged, gasStationChanged, servicePointChanged);
        }
    }
}
