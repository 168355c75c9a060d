/*
 * Routes menu and home-screen button IDs to activities. The map destinations all share MapActivity
 * and differ only in an integer view type. That type is passed as the viewTypeId extra, or applied
 * directly through showMapView when the map is already open. navigateById and onMenuItemSelected
 * are the entry points, while the open methods each start a single activity.
 */
package com.dralebex.eweexplorer.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.dralebex.eweexplorer.app.HighlightsListActivity;
import com.dralebex.eweexplorer.app.ImpressumActivity;
import com.dralebex.eweexplorer.app.MainActivity;
import com.dralebex.eweexplorer.app.MapActivity;
import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.TourActivity;
import com.dralebex.eweexplorer.app.place.Place;

public class NavigationHelper {

    public static void navigateById(int resourceId, Activity activity) {

        // The home check runs independently of the chain below. Going home finishes the current
        // activity so it does not stay on the back stack, and an activity that is already
        // MainActivity is left as it is.
        if (resourceId == R.id.menu_btn_home) {
            if (!(activity instanceof MainActivity)) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        }

        if (resourceId == R.id.menu_btn_highlights || resourceId == R.id.fragment_home_btn_highlights) {
            openHighlights(activity);
        } else if (resourceId == R.id.menu_btn_fuelstation || resourceId == R.id.fragment_home_btn_fuelstation) {
            // Fuel stations, places, the map and check-in map to view types 2, 4, 3 and 5
            // respectively.
            openMapWithViewType(activity, 2);
        } else if (resourceId == R.id.menu_btn_places || resourceId == R.id.fragment_home_btn_places) {
            openMapWithViewType(activity, 4);
        } else if (resourceId == R.id.menu_btn_map || resourceId == R.id.fragment_home_btn_map) {
            openMapWithViewType(activity, 3);
        } else if (resourceId == R.drawable.icon_checkin) {
            // Check-in has no button ID here; onMenuItemSelected passes the check-in drawable ID
            // to reach this branch.
            openMapWithViewType(activity, 5);
        }
    }

    public static void openHighlights(Activity activity) {
        activity.startActivity(new Intent(activity, HighlightsListActivity.class));
    }

    public static void openMapWithViewType(Activity activity, int viewTypeId) {
        // An open map switches its view in place instead of starting another MapActivity.
        if (activity instanceof MapActivity) {
            ((MapActivity)activity).showMapView(viewTypeId);
        } else {
            Bundle b = new Bundle();
            b.putInt("viewTypeId", viewTypeId);
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtras(b);
            activity.startActivity(intent);
        }
    }

    public static void openPlaceInMaps(Activity activity, Place place) {
        // The geo URI puts the coordinates first and the address after q=, with street, zip and
        // city appended as they are and joined by spaces.
        String uri = "geo:" + place.getLatitude() + "," + place.getLongitude() + "?q=" + place.getStreet() + " " + place.getZip() + " " + place.getCity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        activity.startActivity(intent);
    }

    /**
     * Returns true for handled items, except the imprint item, which opens its activity but still
     * returns false. Unknown IDs return false so the caller can handle them.
     */
    public static boolean onMenuItemSelected(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_btn_tour:
                openTour(activity);
                return true;
            case R.id.menu_btn_checkin:
                navigateById(R.drawable.icon_checkin, activity);
                return true;
            case R.id.menu_btn_impressum:
                openImpressum(activity);
                return false;
            case R.id.menu_btn_share:
                HelperUtils.shareApp(activity);
                return true;
            default:
                return false;
        }
    }

    public static void openTour(Activity activity) {
        activity.startActivity(new Intent(activity, TourActivity.class));
    }

    public static void openImpressum(Activity activity) {
        activity.startActivity(new Intent(activity, ImpressumActivity.class));
    }
}
