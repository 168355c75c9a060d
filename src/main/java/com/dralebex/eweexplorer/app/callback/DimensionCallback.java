package com.dralebex.eweexplorer.app.callback;

/**
 * Listen for changes in dimension
 */
public interface DimensionCallback {

    public void onSizeChanged(int width, int height);
}
