package com.dralebex.eweexplorer.app;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * Looks the search query up off the UI thread and moves the camera to the first match, or tells
 * the user that nothing was found.
 */
class GeocodeTask extends AsyncTask<Void, Void, Address> {
    final MapActivity activity;
    final String query;

    GeocodeTask(final MapActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    protected Address doInBackground(Void... params) {
        try {
            // Asks for at most one match. A null list, an empty list and a failed lookup all end
            // in the no-result toast.
            List<Address> addresses = new Geocoder(activity).getFromLocationName(query, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (IOException e) {
            Log.e("GeocodeTask", e.getMessage(), e);
        }
        // This runs off the UI thread, so the toast is posted to it. onPostExecute then skips the
        // null.
        activity.runOnUiThread(new SearchNoResultToast(this));
        return null;
    }

    @Override
    protected void onPostExecute(Address address) {
        if (address != null) {
            activity.showAddress(address);
        }
    }
}
