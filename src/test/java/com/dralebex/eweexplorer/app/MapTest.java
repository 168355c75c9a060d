/*
 * These tests drive the map screen over the bundled database, with a GPS fix near two highlights
 * and the NamedPlacesGeocoder shadow standing in for the device geocoder. open() starts the map
 * for one view type and waits until its menu is enabled, and marker() finds the marker of a place
 * by its row id. Together they cover marker counts per view type and the group filters, place
 * search with and without a device geocoder, a first fix that arrives after a search, marker
 * details and the intents they start, the settings dialog, and checking in at a nearby highlight.
 */
package com.dralebex.eweexplorer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedPlacesGeocoder.class)
public class MapTest extends AppTestSupport {

    /**
     * Kept so that tests can replace the last known fix or simulate new ones after setup.
     */
    private LocationManager locationManager;

    @Before
    public void bundledDataAndAFix() {
        DatabaseHelper.copyDatabase(app);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Close to two highlights, with an accuracy that gives a circle of 300 m.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                fix(53.1505, 8.2010, System.currentTimeMillis()));
    }

    /**
     * Every fix built here comes from GPS with an accuracy of 50; only position and time vary.
     */
    private static Location fix(double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(50);
        fix.setTime(time);
        return fix;
    }

    /**
     * The view type picks which places the map loads; the tests wait on menuEnabled before they
     * touch the map.
     */
    private MapActivity open(int viewType) throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent(app, MapActivity.class).putExtra("viewTypeId", viewType)).setup().get();
        waitFor(() -> map.menuEnabled);
        return map;
    }

    /**
     * Does a linear scan of the map's marker table and returns null when no marker's place has
     * that row id; the entries are cast because the table is read untyped here.
     */
    private static Marker marker(MapActivity map, long placeId) {
        for (Object entry : map.placeMarkers.entrySet()) {
            java.util.Map.Entry<?, ?> pair = (java.util.Map.Entry<?, ?>) entry;
            if (((PlaceMarker) pair.getValue()).getPlace().getRowId() == placeId) {
                return (Marker) pair.getKey();
            }
        }
        return null;
    }

    @Test
    public void mapsShowTheirPlacesAndFiltersHideGroups() throws Exception {
        // The stations map holds exactly two markers: gas station 201 and power station 202.
        MapActivity stations = open(2);
        assertEquals(2, stations.googleMap.getMarkers().size());
        Marker gas = marker(stations, 201);
        Marker power = marker(stations, 202);

        View gasFilter = stations.findViewById(R.id.fragment_map_config_btn_gas);
        // The first click hides only the gas group and tags the button "invisible"; a second click
        // shows it again.
        gasFilter.performClick();
        assertFalse(gas.isVisible());
        assertTrue(power.isVisible());
        assertEquals("invisible", gasFilter.getTag());
        gasFilter.performClick();
        assertTrue(gas.isVisible());
        // No service point is loaded here, so its filter has no group to switch.
        stations.findViewById(R.id.fragment_map_config_btn_servicepoints).performClick();

        // Each open() builds a new screen: view type 3 shows seven markers, 4 shows one and 1
        // shows four.
        assertEquals(7, open(3).googleMap.getMarkers().size());
        assertEquals(1, open(4).googleMap.getMarkers().size());
        assertEquals(4, open(1).googleMap.getMarkers().size());
    }

    @Test
    public void searchMovesTheCameraToAKnownPlace() throws Exception {
        Address harbour = new Address(Locale.GERMANY);
        harbour.setLatitude(53.51);
        harbour.setLongitude(8.12);
        harbour.setFeatureName("Hafen Wilhelmshaven");
        // known is static on the shadow, so the entry is in place before the screen searches.
        NamedPlacesGeocoder.known.put("Hafen", harbour);
        MapActivity map = open(3);

        // An empty query gives no toast.
        map.searchField.setText("");
        map.findViewById(R.id.fragment_map_btn_search).performClick();
        assertNull(ShadowToast.getLatestToast());

        map.searchField.setText("Hafen");
        map.findViewById(R.id.fragment_map_btn_search).performClick();
        // A match centres the camera on the address at zoom 15.5 and puts the feature name in the
        // search hint.
        assertEquals(53.51, map.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(15.5f, map.googleMap.getCameraPosition().zoom, 0);
        assertEquals("Hafen Wilhelmshaven", map.searchField.getHint().toString());

        map.searchField.setText("Atlantis");
        map.findViewById(R.id.fragment_map_btn_search).performClick();
        // A query with no match shows a toast that names it in quotes.
        assertEquals("Keine Ergebnisse für „Atlantis“", ShadowToast.getTextOfLatestToast());

        // Without a geocoder on the device the lookup runs in the background.
        NamedPlacesGeocoder.present = false;
        // present is a static shared across tests, so the finally block restores it even when an
        // assertion fails.
        try {
            map.searchField.setText("Atlantis 2");
            map.findViewById(R.id.fragment_map_btn_search).performClick();
            // The lookup finishes off the main thread, so the toast is waited for.
            waitFor(() -> "Keine Ergebnisse für „Atlantis 2“".equals(ShadowToast.getTextOfLatestToast()));
            // The Address held in known is changed in place, so reaching 53.6 proves the second
            // search really asked the geocoder again.
            harbour.setLatitude(53.6);
            map.searchField.setText("Hafen");
            map.findViewById(R.id.fragment_map_btn_search).performClick();
            waitFor(() -> map.googleMap.getCameraPosition().target.latitude == 53.6);
        } finally {
            NamedPlacesGeocoder.present = true;
        }
    }

    @Test
    public void aFirstFixThatArrivesAfterASearchIsTaken() throws Exception {
        // With no last known fix, the map opens without a location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapActivity map = open(3);
        map.searchField.setText("Atlantis");
        map.findViewById(R.id.fragment_map_btn_search).performClick();

        // A later fix must still be adopted after a search that found nothing.
        shadowOf(locationManager).simulateLocation(fix(53.16, 8.22, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(53.16, map.locationHelper.getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void aTappedMarkerShowsItsPlaceAndLeadsToDetailsAndNavigation() throws Exception {
        // The last known fix from setup, at 53.1505, centres the camera at zoom 15.5.
        MapActivity map = open(2);
        // The fix centres the camera.
        assertEquals(53.1505, map.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(15.5f, map.googleMap.getCameraPosition().zoom, 0);

        // click() returns true once the map has handled the marker tap.
        assertTrue(map.googleMap.click(marker(map, 201)));
        assertTrue(map.findViewById(R.id.fragment_map_location_details).isShown());
        assertEquals("Erdgastankstelle Nadorst", text(map, R.id.map_fragment_details_name));
        assertEquals("Nadorster Straße 120\n26123 Oldenburg ", text(map, R.id.map_fragment_details_address));
        assertEquals("0441 111111", text(map, R.id.map_fragment_details_phone));
        assertEquals("Mo–Fr : 06:00 - 22:00", text(map, R.id.map_details_label_openingtimeSummary));

        // A station's details open the service point screen, and the place id travels under the
        // highlight detail's extra key.
        map.findViewById(R.id.map_fragment_btn_details).performClick();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(ServicepointDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(201, details.getLongExtra(HighlightsDetailActivity.EXTRA_PLACE_ID, 0));

        map.findViewById(R.id.fragment_map_btn_navigation).performClick();
        Intent navigation = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The geo URI uses the place's own coordinates, not those of the fix, followed by its
        // street.
        assertTrue(navigation.getDataString().startsWith("geo:53.16,8.22?q=Nadorster Straße 120"));

        // A highlight marker's details open the highlight detail screen instead.
        MapActivity highlights = open(1);
        highlights.googleMap.click(marker(highlights, 101));
        highlights.findViewById(R.id.map_fragment_btn_details).performClick();
        assertEquals(HighlightsDetailActivity.class.getName(),
                shadowOf(highlights).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsDialogShowsWithoutLocationOrNetwork() throws Exception {
        // With location and network available by default, no settings dialog is created.
        assertNull(open(3).settingsDialog);

        // With no location providers allowed, the dialog shows, and its positive button opens the
        // system settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "");
        MapActivity map = open(3);
        assertTrue(map.settingsDialog.isShowing());
        press(map.settingsDialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps");
        // Location is back, but with no active network the dialog shows again; its negative button
        // finishes the screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        map = open(3);
        press(map.settingsDialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(map.isFinishing());
    }

    @Test
    public void checkInAtANearbyHighlight() throws Exception {
        // View type 5 is the check-in map; the list of nearby highlights fills in the background.
        MapActivity map = open(5);
        waitFor(() -> "Es wurden 2 Highlights gefunden".equals(text(map, R.id.fragment_map_highlight_details_count)));
        ViewFlipper pages = map.findViewById(R.id.fragment_map_highlight_details_flipper);
        assertEquals(2, pages.getChildCount());
        List<String> page = texts(pages.getChildAt(pages.getDisplayedChild()));
        // The displayed page begins with its distance in whole metres, such as "120m".
        assertTrue(page.get(0).matches("\\d+m"));

        // Tapping marker 103 opens no dialog and checks nothing in.
        map.googleMap.click(marker(map, 103));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(PlaceStore.getPlace(app, 103).isCheckedIn());

        map.googleMap.click(marker(map, 101));
        AlertDialog checkin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Windpark Nord", text(checkin.getWindow().getDecorView(), R.id.checkin_name));
        // Taken before the press, so the stored check-in time can be bounded from below.
        long before = System.currentTimeMillis();
        press(checkin, DialogInterface.BUTTON_POSITIVE);
        assertTrue(PlaceStore.getPlace(app, 101).isCheckedIn());
        assertTrue(PlaceStore.getPlace(app, 101).getTimestamp() >= before);
        // The drawer's badge counter follows the new check-in on the same screen.
        assertEquals("Du hast 1 Badges gesammelt", text(map, R.id.menu_badge_counter));

        // Only a checked-in page shows its share button. The loop clicks the first visible one it
        // finds and succeeds once that page's state reads as checked in; until then it polls
        // again.
        waitFor(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View share = pages.getChildAt(i).findViewById(R.id.checkin_highlight_btn_share);
                if (share.getVisibility() == View.VISIBLE) {
                    share.performClick();
                    return text(pages.getChildAt(i), R.id.checkin_highlight_details_state).startsWith("Eingecheckt am ");
                }
            }
            return false;
        });
        // The share intent comes wrapped in a chooser.
        Intent chooser = shadowOf(map).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ich habe beim Highlight Windpark Nord eingecheckt!", share.getStringExtra(Intent.EXTRA_TEXT));

        // A later fix at Feldhof moves the circle there, and the list follows.
        shadowOf(locationManager).simulateLocation(fix(53.2001, 8.3001, System.currentTimeMillis() + 30000));
        waitFor(() -> "Es wurde 1 Highlight gefunden".equals(text(map, R.id.fragment_map_highlight_details_count)));
        assertEquals("Biogasanlage Feldhof", text(pages.getChildAt(0), R.id.checkin_highlight_details_headline));
    }
}
