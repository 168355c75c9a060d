/*
 * Starts the map activity's search when the keyboard's search action fires.
 */
package com.dralebex.eweexplorer.app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MapSearchEditorListener implements TextView.OnEditorActionListener {
    final MapActivity owner;

    MapSearchEditorListener(final MapActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action; any other action returns false and keeps its
        // default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.performSearch();
            handled = true;
        }
        return handled;
    }
}
