package com.dralebex.eweexplorer.app;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dralebex.eweexplorer.app.place.CategoryType;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.task.BitmapLoadTask;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

/**
 * Shows the tapped marker's place below the map; in the check-in mode a highlight not yet checked
 * in and inside the accuracy circle asks for the check-in instead.
 */
class MapMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final MapActivity activity;

    MapMarkerClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        PlaceMarker placeMarker = activity.placeMarkers.get(marker);
        // Returning false leaves a tap on a marker with no PlaceMarker to the map's default
        // handling.
        if (placeMarker == null) {
            return false;
        }
        Place place = placeMarker.getPlace();
        // Set in both modes, so navigation and details act on the last tapped place.
        activity.selectedPlace = place;

        if (activity.highlightMode) {
            // Only inside the accuracy circle, by the distance NearbyMarkersTask stored.
            if (place.getPlaceType() == PlaceType.HIGHLIGHT && !place.isCheckedIn()
                    && activity.locationHelper != null && activity.locationHelper.getCircle() != null
                    && place.getDistance() < activity.locationHelper.getCircle().getRadius()) {
                activity.showCheckinDialog(place);
            }
        } else {
            activity.findViewById(R.id.fragment_map_location_details).setVisibility(View.VISIBLE);
            activity.showPlaceDetails(place);
            if (place.hasUrlImage()) {
                // Only the first URL image is loaded for the details.
                new BitmapLoadTask(place, place.getImagesByType(CategoryType.URL).get(0),
                        activity.detailImageCallback).execute();
            }
        }
        // true consumes the tap, so the map neither centres on the marker nor opens its info
        // window.
        return true;
    }
}
