package com.dralebex.eweexplorer.app.callback;

import java.util.Map;

/**
 * Listen for changes in filter
 */
public interface FilterCallback {

    public void onFiltersChanged(Map filters, boolean updateMap, boolean updateSearch, boolean clearFilters);
}
