package com.dralebex.eweexplorer.app.callback;

/**
 * Listen for page changes
 */
public interface DimensionCallback {

    public void onPageChanged(int position, int pageCount);
}
