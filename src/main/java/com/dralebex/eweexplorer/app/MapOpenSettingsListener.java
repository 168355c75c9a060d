/*
 * Handles a dialog button by opening the system settings screen and then dismissing and clearing
 * the map activity's settings dialog.
 */
package com.dralebex.eweexplorer.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class MapOpenSettingsListener implements DialogInterface.OnClickListener {
    final MapActivity owner;

    MapOpenSettingsListener(final MapActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        owner.startActivity(intent);
        // The null check lets this run safely even if another handler has already cleared the
        // dialog field.
        if (owner.settingsDialog != null) {
            owner.settingsDialog.dismiss();
            owner.settingsDialog = null;
        }
    }
}
