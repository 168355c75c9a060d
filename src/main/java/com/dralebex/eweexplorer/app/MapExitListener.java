/*
 * Handles a dialog button by dismissing the map activity's settings dialog, if one exists, and
 * then finishing the activity.
 */
package com.dralebex.eweexplorer.app;

import android.content.DialogInterface;

class MapExitListener implements DialogInterface.OnClickListener {
    final MapActivity owner;

    MapExitListener(final MapActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        if (owner.settingsDialog != null) {
            owner.settingsDialog.dismiss();
            // The field is cleared so later checks see that no settings dialog is open.
            owner.settingsDialog = null;
        }
        owner.finish();
    }
}
