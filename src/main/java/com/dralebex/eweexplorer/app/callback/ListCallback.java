package com.dralebex.eweexplorer.app.callback;

import java.util.List;

/**
 * Listen for a list
 */
public interface ListCallback {

    public void onListReady(List list);
}
