/*
 * Builds and shows the non-cancelable updates-available dialog on the main activity when an update
 * check reports changes. Each category's checkbox is hidden and unchecked when that category has
 * no update. UpdateDialogPositiveListener reads those checkbox states and gets the lastChanges map
 * unchanged, so it loads only categories that both have updates and stayed checked.
 */
package com.dralebex.eweexplorer.app;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.dralebex.eweexplorer.app.callback.FilterCallback;

import java.util.Map;

class UpdateDialogCallback implements FilterCallback {
    final MainActivity owner;

    UpdateDialogCallback(final MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdatesAvailable(Map<String, Long> lastChanges, boolean highlights, boolean gasStations, boolean servicepoints) {
        // A dialog is built only when none exists or the previous one is no longer showing, so
        // repeated reports never stack dialogs.
        if (owner.updatesDialog == null || owner.updatesDialog != null && !owner.updatesDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_update_title);
            builder.setPositiveButton(R.string.dialog_update_btn_update, new UpdateDialogPositiveListener(this, lastChanges));
            // The ignore button has no listener; pressing it just closes the dialog.
            builder.setNegativeButton(R.string.dialog_update_btn_ignore, null);
            // Devices below API level 11 (Honeycomb) get a separate layout; both layouts must
            // define the three checkbox ids used below and in the positive listener.
            View v = null;
            // Legacy Support
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                v = owner.getLayoutInflater().inflate(R.layout.dialog_updates_available_233, null);
            } else {
                v = owner.getLayoutInflater().inflate(R.layout.dialog_updates_available, null);
            }
            builder.setView(v);
            // The checkboxes are adjusted after create but before show; v is the dialog's content
            // view, so the changes appear when it opens.
            owner.updatesDialog = builder.create();

            if (!highlights) {
                CheckBox cb = (CheckBox) v.findViewById(R.id.dialog_update_cb_highlights);
                cb.setVisibility(View.GONE);
                // Unchecking as well as hiding makes sure the positive listener reads false for a
                // category with no update.
                cb.setChecked(false);
            }
            if (!gasStations) {
                CheckBox cb = (CheckBox) v.findViewById(R.id.dialog_update_cb_gas_stations);
                cb.setVisibility(View.GONE);
                cb.setChecked(false);
            }
            if (!servicepoints) {
                CheckBox cb = (CheckBox) v.findViewById(R.id.dialog_update_cb_servicepoints);
                cb.setVisibility(View.GONE);
                cb.setChecked(false);
            }
            owner.updatesDialog.show();
        }
    }
}
