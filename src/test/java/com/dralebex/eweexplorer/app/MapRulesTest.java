/*
 * The tests check three map rules on their own, without the shared database setup: which of two
 * location fixes MapLocationListener prefers, the accuracy circle radius that AccuracyInfo derives
 * from a fix's accuracy, and which markers NearbyMarkersTask reports as nearby, along with the
 * distance it stores on each place.
 */
package com.dralebex.eweexplorer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.task.NearbyMarkersTask;
import com.dralebex.eweexplorer.app.ui.AccuracyInfo;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    /**
     * Only provider, time and accuracy are set; the rules under test read nothing else, and the
     * coordinates stay at zero.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void betterLocationWeighsAgeAccuracyAndProvider() {
        MapLocationListener listener = new MapLocationListener(null);
        Location current = fix("gps", 1000000, 50);

        // A fix always beats having none.
        assertTrue(listener.isBetterLocation(current, null));
        // A fix more than 120000 ms newer wins despite an accuracy of 900 against 50; one more
        // than 120000 ms older loses despite an accuracy of 5.
        assertTrue(listener.isBetterLocation(fix("network", 1000000 + 120001, 900), current));
        assertFalse(listener.isBetterLocation(fix("gps", 1000000 - 120001, 5), current));
        // A slightly older fix still wins when it is more accurate (40 against 50), even from
        // another provider.
        assertTrue(listener.isBetterLocation(fix("network", 1000000 - 1000, 40), current));
        assertTrue(listener.isBetterLocation(fix("network", 1000000 + 1000, 50), current));
        // Newer and from the same provider, a less accurate fix is taken up to 200 worse: 250 − 50
        // = 200 passes, 251 − 50 = 201 fails.
        assertTrue(listener.isBetterLocation(fix("gps", 1000000 + 1000, 250), current));
        assertFalse(listener.isBetterLocation(fix("gps", 1000000 + 1000, 251), current));
        // The same newer fix with an accuracy 10 worse loses when it comes from another provider.
        assertFalse(listener.isBetterLocation(fix("network", 1000000 + 1000, 60), current));
        assertFalse(listener.isBetterLocation(fix("gps", 1000000 - 1000, 60), current));
    }

    @Test
    public void accuracyGivesTheCircleRadiusInSteps() {
        // Pairs of accuracy and expected radius: 5 still gives 50, 5.5 and 10 give 100, 100 gives
        // 300, 1000 still gives 500 and 1001 gives 1000, so each step includes its upper bound.
        float[][] steps = {{5, 50}, {5.5f, 100}, {10, 100}, {100, 300}, {1000, 500}, {1001, 1000}};
        for (float[] step : steps) {
            Location location = fix("gps", 0, step[0]);
            assertEquals(step[1], new AccuracyInfo(location).getRadius(), 0);
        }
    }

    @Test
    public void nearbyMarkersLieStrictlyInsideTheRadius() throws Exception {
        LatLng position = new LatLng(53.15, 8.2);
        LatLng place = new LatLng(53.151, 8.2);
        float[] distance = new float[1];
        // The distance comes from the same Android method the task is expected to use, so the
        // radii below sit exactly around it.
        Location.distanceBetween(place.latitude, place.longitude, position.latitude, position.longitude, distance);
        Marker marker = new Marker(new MarkerOptions().position(place));
        Map<Marker, PlaceMarker> items = new HashMap<>();
        items.put(marker, new PlaceMarker(place, new Place(), 0));

        // The radii are one metre above, exactly at, and one metre below the distance; only the
        // first finds the marker, so the bound is strict.
        for (double radius : new double[] {distance[0] + 1, distance[0], distance[0] - 1}) {
            List<Object> found = new ArrayList<>();
            // found::addAll receives the result, and get() waits until the task is done.
            new NearbyMarkersTask(Collections.singletonList(marker), position, radius, items, found::addAll)
                    .execute().get();
            assertEquals(radius > distance[0] ? 1 : 0, found.size());
        }
        // The task also writes the computed distance into the marker's place.
        assertEquals(distance[0], items.get(marker).getPlace().getDistance(), 0.01);
    }
}
