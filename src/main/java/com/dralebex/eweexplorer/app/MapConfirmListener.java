package com.dralebex.eweexplorer.app;

import android.content.DialogInterface;

import com.dralebex.eweexplorer.app.place.Place;

import java.util.Calendar;

class MapConfirmListener implements DialogInterface.OnClickListener {
    final MapActivity activity;
    final Place place;

    MapConfirmListener(final MapActivity activity, Place place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Persists the place with the current time, then refreshes the highlights so the list
        // shows it as checked in.
        place.persistWithTimestamp(activity.getApplicationContext(), Calendar.getInstance().getTimeInMillis());
        activity.refreshHighlights();

        activity.navigationDrawer.refreshBadges();
    }
}
