/*
 * The test imports two of three place types from the started backend and checks where the imported
 * data shows up. The main screen opens an update dialog offering highlights, gas stations and
 * service points; the test unchecks service points, confirms, and waits until the stored gas
 * station change time matches the backend's and the progress dialog has closed. The imported
 * places are then looked for in the store, the highlights list and the map. Last, check() runs the
 * update checker twice: once with the backend up, and once with it stopped.
 */
package com.dralebex.eweexplorer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.dralebex.eweexplorer.app.callback.FilterCallback;
import com.dralebex.eweexplorer.app.database.DatabaseHelper;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.task.LastUpdateChecker;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest extends AppTestSupport {

    /** The backend data's newest change of highlights, gas stations and service points. */
    private static final long HIGHLIGHTS = 1417430000000L, GAS_STATIONS = HIGHLIGHTS + 1000;

    /**
     * Filled by check() with the three flags the callback receives, in the order highlights, gas
     * stations, service points; it stays empty when the callback never runs.
     */
    private final List<Boolean> offered = new ArrayList<>();

    /**
     * get() blocks until the checker's background work ends; idling the main looper afterwards
     * lets anything it posted to the main thread run before offered is read.
     */
    private void check() throws Exception {
        // Cleared so that a second call doesn't append to the first result, since the assertions
        // compare the whole list.
        offered.clear();
        FilterCallback callback = (dates, highlights, gasStations, servicepoints) -> {
            offered.add(highlights);
            offered.add(gasStations);
            offered.add(servicepoints);
        };
        new LastUpdateChecker(app, callback).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The store's list is read as plain objects, so each one is cast to Place to take its name.
     */
    private List<String> names(PlaceType type) {
        List<String> names = new ArrayList<>();
        for (Object place : PlaceStore.getSortedPlacesByType(app, type)) {
            names.add(((Place) place).getName());
        }
        return names;
    }

    @Test
    public void chosenTypesAreImportedFromTheBackend() throws Exception {
        // The backend must be up before the main screen opens, or its update check finds the
        // backend down and no dialog appears.
        startBackend();
        DatabaseHelper.copyDatabase(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.updatesDialog != null && main.updatesDialog.isShowing());

        AlertDialog dialog = main.updatesDialog;
        for (int id : new int[] {R.id.dialog_update_cb_highlights, R.id.dialog_update_cb_gas_stations,
                R.id.dialog_update_cb_servicepoints}) {
            assertTrue(dialog.findViewById(id).isShown());
        }
        ((CheckBox) dialog.findViewById(R.id.dialog_update_cb_servicepoints)).setChecked(false);
        // Confirming with service points unchecked starts the import of highlights and gas
        // stations only.
        press(dialog, AlertDialog.BUTTON_POSITIVE);

        PreferenceStore preferences = PreferenceStore.getInstance(app);
        waitFor(() -> preferences.getLong("lastChangeGasStation", 0) == GAS_STATIONS);
        waitFor(() -> !main.updateDialog.isShowing());
        // The dialog counted the places of the last type: three gas and power stations.
        assertEquals(3, main.updateDialog.getMax());
        assertEquals(3, main.updateDialog.getProgress());
        assertEquals(HIGHLIGHTS, preferences.getLong("lastChangeHighlight", 0));
        // Service points were left out, so their stored change time keeps its old value and the
        // backend's service point is not in the store.
        assertEquals(1409559714582L, preferences.getLong("lastChageServicepoint", 0));
        assertFalse(names(PlaceType.SERVICEPOINT).contains("Service-Punkt Wilhelmshaven"));
        assertTrue(names(PlaceType.FUELSTATION).contains("Erdgastankstelle Kreyenbrück"));
        HighlightsListActivity list = Robolectric.buildActivity(HighlightsListActivity.class).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("Windpark Süd"));
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent(app, MapActivity.class).putExtra("viewTypeId", 2)).setup().get();
        // View type 2 shows gas and power stations, so the three imported stations each get a
        // marker.
        waitFor(() -> map.googleMap.getMarkers().size() == 3);

        // Only the type left out is offered again.
        check();
        // The backend still has a newer service point change than the one stored.
        assertEquals(List.of(false, false, true), offered);

        // With the backend stopped, the callback is not called at all, so offered stays empty.
        backend.stop();
        check();
        assertTrue(offered.isEmpty());
    }
}
