/*
 * Declares a callback taking a map of string keys to long values and three boolean flags.
 */
package com.dralebex.eweexplorer.app.callback;

import java.util.Map;

/**
 * Listen for available data updates
 */
public interface FilterCallback {

    public void onUpdatesAvailable(Map<String, Long> lastChanges, boolean highlights, boolean gasStations, boolean servicepoints);
}
