/*
 * Declares callbacks for finishing, announcing an item count and completing one item.
 */
package com.dralebex.eweexplorer.app.callback;

/**
 * Callback for any processing
 */
public interface StateListener {

    public void onFinished();
    public void onItemCount(int count);
    public void onItemDone();
}
