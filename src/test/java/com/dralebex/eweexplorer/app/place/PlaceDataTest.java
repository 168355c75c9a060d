/*
 * Checks place data against the bundled database. Reading a place fills its fields and picks
 * drawables by its type, tags and fuel. The JSON mapper refuses an object that lacks zip. Removing
 * a type deletes its places and their tag, image and property rows. In this data, highlights have
 * ids below 200, fuel stations 200 to 299 and the service point 301.
 */
package com.dralebex.eweexplorer.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dralebex.eweexplorer.app.AppTestSupport;
import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceDataTest extends AppTestSupport {

    /**
     * A writable handle used to delete and change rows directly, creating cases the bundled data
     * does not contain.
     */
    private SQLiteDatabase db;

    /**
     * Runs before each test: it copies the bundled database into place and opens the handle
     * through the helper's singleton.
     */
    @Before
    public void bundledData() {
        DatabaseHelper.copyDatabase(app);
        db = DatabaseHelper.getInstance(app).getWritableDatabase();
    }

    @Test
    public void readPlaceSetsFieldsAndIconsByTypeTagAndFuel() {
        Place wind = PlaceStore.getPlace(app, 101);
        assertEquals("Windpark Nord", wind.getName());
        assertEquals("Deichweg 4", wind.getStreet());
        assertEquals("26125", wind.getZip());
        assertEquals("Oldenburg", wind.getCity());
        assertEquals(PlaceType.HIGHLIGHT, wind.getPlaceType());
        assertEquals(R.drawable.pin_highlight, wind.getMarkerIcon());
        // A wind highlight uses wind variants for its active, inactive and menu badges alike.
        assertEquals(R.drawable.badge_wind_active, wind.getActiveBadge());
        assertEquals(R.drawable.badge_wind_notactive_checkin, wind.getInactiveBadge());
        assertEquals(R.drawable.badge_menu_wind_active, wind.getMenuBadge());
        // Highlights 102, 103 and 104 carry different tags, so each gets another active badge:
        // wasser, biogas or gebaeude.
        assertEquals(R.drawable.badge_wasser_active, PlaceStore.getPlace(app, 102).getActiveBadge());
        assertEquals(R.drawable.badge_biogas_active, PlaceStore.getPlace(app, 103).getActiveBadge());
        assertEquals(R.drawable.badge_gebaeude_active, PlaceStore.getPlace(app, 104).getActiveBadge());

        // Both stations are fuel stations, yet their pins differ, so the marker follows their fuel
        // tag rather than only the type.
        assertEquals(R.drawable.pin_gastankstelle, PlaceStore.getPlace(app, 201).getMarkerIcon());
        assertEquals(R.drawable.pin_stromtankstelle, PlaceStore.getPlace(app, 202).getMarkerIcon());
        Place service = PlaceStore.getPlace(app, 301);
        assertEquals(R.drawable.pin_vorort, service.getMarkerIcon());
        assertEquals("http://www.example.org/service", service.getWebsite());
        assertEquals("service@example.org", service.getMail());
        assertEquals("0441 123456", service.getPhone());
        assertEquals("im Kundencenter", service.getAddressAppendix());

        // A station without its fuel tag, and a place of a type the app does not know.
        db.delete("placeTag", "placeId=?", new String[] {"202"});
        // With its tag rows gone, station 202 has no fuel to choose by and falls back to
        // pin_blankmarker.
        assertEquals(R.drawable.pin_blankmarker, PlaceStore.getPlace(app, 202).getMarkerIcon());
        ContentValues type = new ContentValues();
        // Type 9 matches no known PlaceType, so reading the place gives UNKOWN and the blank
        // marker.
        type.put("type", 9);
        db.update("place", type, "id=?", new String[] {"301"});
        assertEquals(PlaceType.UNKOWN, PlaceStore.getPlace(app, 301).getPlaceType());
        assertEquals(R.drawable.pin_blankmarker, PlaceStore.getPlace(app, 301).getMarkerIcon());
    }

    @Test
    public void placeLackingAFieldIsNotStored() throws Exception {
        // This object has every key except zip; empty strings for the appendix, description, mail,
        // phone and website are accepted, as the stored result below shows.
        JSONObject json = new JSONObject("{\"id\": 900, \"addressAppendix\": \"\", \"city\": \"Oldenburg\","
                + " \"description\": \"\", \"latitude\": 53.1, \"longitude\": 8.2, \"mail\": \"\", \"name\": \"Neu\","
                + " \"phone\": \"\", \"street\": \"Weg 1\", \"type\": {\"id\": 1}, \"website\": \"\"}");
        // A missing field returns null and leaves no row for id 900.
        assertNull(PlaceJsonMapper.storePlaceFromJson(app, json));
        assertNull(PlaceStore.getPlace(app, 900));

        // JSONObject.put returns the same object, so adding zip completes it, and the mapper
        // stores and returns the place.
        Place stored = PlaceJsonMapper.storePlaceFromJson(app, json.put("zip", "26122"));
        assertNotNull(stored);
        assertEquals("Neu", stored.getName());
    }

    @Test
    public void removingPlacesOfATypeRemovesTheirTagsImagesAndProperties() {
        PlaceStore.removePlacesByType(app, PlaceType.HIGHLIGHT);

        assertEquals(0, PlaceStore.getPlacesByType(app, PlaceType.HIGHLIGHT).size());
        // Every related table is checked for rows of highlight ids, below 200, so a leftover in
        // any of them fails with the table name.
        for (String table : new String[] {"placeTag", "placeImage", "placeProperty"}) {
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table, "placeId<200"));
        }
        // Fuel stations stay untouched: both places and their two tag rows remain.
        assertEquals(2, PlaceStore.getPlacesByType(app, PlaceType.FUELSTATION).size());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "placeTag", "placeId>=200"));
    }
}
