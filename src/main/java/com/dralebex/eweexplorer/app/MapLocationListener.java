/*
 * Follows device location updates for MapActivity. It keeps a new fix only if it beats the stored
 * one on age, accuracy and provider, or if the activity requests a marker update. An accepted fix
 * replaces activity.locationHelper, redraws the accuracy circle, moves the camera and refreshes
 * the highlights. The activity flags followLocation and updateMarkers are reset once they have
 * caused a zoomed camera move.
 */
package com.dralebex.eweexplorer.app;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.dralebex.eweexplorer.app.ui.AccuracyInfo;

/**
 * Displays current location and centers around it.
 */
class MapLocationListener implements LocationListener {

    final MapActivity activity;

    MapLocationListener(MapActivity activity) {
        this.activity = activity;
    }

    private boolean equalsNullSafe(String a, String b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * A fix that is more accurate always wins, regardless of age. For example, a fix 30 s newer
     * with accuracy 50 m against 20 m gives accuracyDelta 30. It is less accurate but not
     * significantly, so it wins only if both fixes come from the same provider.
     */
    protected boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check if the old and new location are from the same provider
        final boolean isFromSameProvider = equalsNullSafe(
                location.getProvider(),
                currentBestLocation.getProvider());

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // Location times are in milliseconds, so 120000 is two minutes. A fix that much newer wins
        // at once, and one that much older loses at once.
        final boolean isMuchNewer = timeDelta > 120000;
        final boolean isMuchOlder = timeDelta < -120000;
        final boolean isNewer = timeDelta > 0;

        if (isMuchNewer) {
            return true;
        } else if (isMuchOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        final boolean isLessAccurate = accuracyDelta > 0;
        final boolean isMoreAccurate = accuracyDelta < 0;
        final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Determine location quality using a combination of timeliness, accuracy and provider
        return isMoreAccurate ||
                (isNewer && !isLessAccurate) ||
                (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
    }

    @Override
    public void onLocationChanged(Location location) {
        // change update only, when its a better estimate for position
        if (activity.locationHelper == null
                || isBetterLocation(location, activity.locationHelper.getLocation())
                || activity.updateMarkers) {
            // compare for real changed status
            if (activity.locationHelper == null || activity.locationHelper.getLocation().getLatitude() != location.getLatitude()
                    && activity.locationHelper.getLocation().getLongitude() != location.getLongitude() || activity.updateMarkers) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();

                LatLng latLng = new LatLng(lat, lng);
                Circle circle = null;
                // The old circle is taken before locationHelper is replaced, so drawLocationCircle
                // receives the previous circle along with the new centre.
                if (activity.locationHelper != null) {
                    circle = activity.locationHelper.getCircle();
                }

                activity.locationHelper = new AccuracyInfo(location);
                activity.drawLocationCircle(circle, latLng);

                // By default the camera only recentres and keeps the user's current zoom.
                CameraPosition prev = new CameraPosition.Builder().
                        target(latLng).
                        zoom(activity.googleMap.getCameraPosition().zoom).
                        build();

                CameraPosition camera = prev;

                // move camera to current location
                if (activity.followLocation || activity.updateMarkers) {
                    // Following or a marker update snaps the zoom to 15.5. Clearing both flags
                    // lets later fixes keep whatever zoom the user chooses.
                    camera = new CameraPosition.Builder().
                            target(latLng).
                            zoom(15.5f).
                            build();
                    activity.followLocation = false;
                    activity.updateMarkers = false;
                }

                activity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera));

                activity.refreshHighlights();
            }
        }
    }

    /**
     * The remaining LocationListener callbacks are required by the interface and intentionally do
     * nothing.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
