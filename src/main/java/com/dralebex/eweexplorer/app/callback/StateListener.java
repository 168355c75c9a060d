package com.dralebex.eweexplorer.app.callback;

/**
 * Callback for any processing
 */
public interface StateListener {

    public void onStart();
    public void onProgress(int progress);
    public void onComplete();
}
