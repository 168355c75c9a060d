/*
 * Shows a short toast from the geocoding task's activity, using the map_no_searchresult format
 * string with the task's query inserted.
 */
package com.dralebex.eweexplorer.app;

import android.widget.Toast;

class SearchNoResultToast implements Runnable {
    final GeocodeTask owner;

    SearchNoResultToast(final GeocodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, String.format(owner.activity.getString(R.string.map_no_searchresult), owner.query), Toast.LENGTH_SHORT).show();
    }
}
