/*
 * One instance serves every button of the map screen: onClick dispatches on the view id and does
 * its work through the MapActivity, reading and setting the activity's fields (selectedPlace,
 * followLocation, updateMarkers, locationHelper), and holds no state of its own. The share button
 * is the exception: its data comes from the view's tag, which must be a Place.
 */
package com.dralebex.eweexplorer.app;

import android.content.Intent;
import android.view.View;

import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;

/**
 * Handles the map screen's buttons: search, location, navigation, the filters, the details of the
 * selected place and the share button of a checked-in highlight.
 */
class MapActionClickListener implements View.OnClickListener {
    final MapActivity activity;

    MapActionClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    /**
     * A filter button's tag records its state; a button without one still shows its group.
     */
    private void toggleFilter(View button, String group) {
        // Example: a tag equal to activity.visibleTag gives hidden false, and any other non-null
        // tag gives true; setFilterButton gets the group name to apply it to.
        boolean hidden = button.getTag() != null && !activity.visibleTag.equals(button.getTag());
        activity.setFilterButton(button, group, hidden);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here match no case, so the click is ignored.
        switch (v.getId()) {
            case R.id.fragment_map_btn_search:
                activity.performSearch();
                break;
            case R.id.fragment_map_btn_current_location:
                // Both flags let the location listener take the fix and centre the camera on it.
                activity.followLocation = true;
                activity.updateMarkers = true;
                // The location is fed straight to the listener so the camera moves now, without
                // waiting for the next location update; this is skipped while there is no location
                // helper.
                if (activity.locationHelper != null) {
                    activity.locationListener.onLocationChanged(activity.locationHelper.getLocation());
                }
                break;
            case R.id.fragment_map_btn_navigation:
                // With nothing selected the button does nothing.
                if (activity.selectedPlace != null) {
                    NavigationHelper.openPlaceInMaps(activity, activity.selectedPlace);
                }
                break;
            case R.id.fragment_map_config_btn_highlights:
                toggleFilter(v, "highlight");
                break;
            case R.id.fragment_map_config_btn_servicepoints:
                toggleFilter(v, "servicepoint");
                break;
            case R.id.fragment_map_config_btn_gas:
                toggleFilter(v, "gas");
                break;
            case R.id.fragment_map_config_btn_power:
                toggleFilter(v, "power");
                break;
            case R.id.map_fragment_btn_details:
                Place place = activity.selectedPlace;
                // Highlights open HighlightsDetailActivity, and every other type, fuel stations
                // and service points included, opens ServicepointDetailActivity, which also reads
                // the row id under HighlightsDetailActivity's key.
                Intent intent = new Intent(activity, place.getPlaceType() == PlaceType.HIGHLIGHT
                        ? HighlightsDetailActivity.class : ServicepointDetailActivity.class);
                intent.putExtra(HighlightsDetailActivity.EXTRA_PLACE_ID, place.getRowId());
                activity.startActivity(intent);
                break;
            case R.id.checkin_highlight_btn_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The place's name fills the share_checkin_body format, and the chooser lets the
                // user pick the app that sends the text.
                share.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.share_checkin_body),
                        ((Place) v.getTag()).getName()));
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app_title)));
                break;
        }
    }
}
