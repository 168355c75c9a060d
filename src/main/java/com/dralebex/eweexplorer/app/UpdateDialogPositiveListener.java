/*
 * Handles the update button: reads the three checkbox states from the dialog and starts an
 * UpdateLoaderThread with them and the matching last-change values from the map.
 */
package com.dralebex.eweexplorer.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.Map;

class UpdateDialogPositiveListener implements DialogInterface.OnClickListener{
    final UpdateDialogCallback owner;
    final Map<String, Long> lastChanges;

    UpdateDialogPositiveListener(final UpdateDialogCallback owner, Map<String, Long> lastChanges) {
        this.owner = owner;
        this.lastChanges = lastChanges;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored dialog is dismissed first; the checkbox states are then read from the dialog
        // passed to this handler.
        owner.owner.updatesDialog.dismiss();
        boolean highlights = ((CheckBox)((AlertDialog)dialog).findViewById(R.id.dialog_update_cb_highlights)).isChecked();
        boolean gasStations = ((CheckBox)((AlertDialog)dialog).findViewById(R.id.dialog_update_cb_gas_stations)).isChecked();
        boolean servicepoints = ((CheckBox)((AlertDialog)dialog).findViewById(R.id.dialog_update_cb_servicepoints)).isChecked();
        // Each lastChange value is unboxed into a long, so a missing lastChanges key throws here.
        UpdateLoaderThread ult = new UpdateLoaderThread(owner.owner, highlights, lastChanges.get("lastChangeHighlight"), gasStations, lastChanges.get("lastChangeGasStation"), servicepoints, lastChanges.get("lastChageServicepoint"));
        // Loading runs on its own thread, so this click handler returns at once and does not block
        // the UI thread.
        ult.start();
    }
}
