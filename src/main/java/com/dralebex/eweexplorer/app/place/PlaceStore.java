/*
 * Reads, deletes and updates rows of the SQLite "place" table through the shared DatabaseHelper
 * instance, and creates that table from the PlaceColumn definitions. Each lookup queries with the
 * PlaceColumn.getColumns() projection and passes every cursor row to readPlace. readPlace copies
 * the columns by position, loads the place's tags, properties and images through their DAOs, and
 * picks the marker icon and, for highlights, the badges. Failures are logged, but callers see them
 * differently: getPlace, getPlacesByType and getSortedPlacesByType return null, while
 * getCheckedInHighlights returns the list read so far. removePlacesByType builds on
 * getPlacesByType and deletes each place's child records before the place.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Diese Klasse stellt Methoden zur Verfügung Place(s)
 * vom Persistenten Speicher zu holen, ein vorhandenen
 * zu löschen oder eine Datensatz zu ändern.
 *
 */
public class PlaceStore {

    /**
     * Liefert ein {@link com.dralebex.eweexplorer.app.place.Place}
     * ausgehend von der ROW ID.
     *
     * @param context Context
     * @param rowId   die ROW ID des gesuchten Place
     * @return {@link com.dralebex.eweexplorer.app.place.Place} oder null
     */
    public static Place getPlace(Context context, long rowId) {
        Place place = null;
        try {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            String whereClause =
                    PlaceColumn.ID.getColumnName() + "=" + "?";
            // Looks up the row whose ID column equals rowId, passing the value as a bound
            // selection argument.
            Cursor c = db.query("place", PlaceColumn
                    .getColumns(), whereClause, new String[]{Long
                    .toString(rowId)}, null, null, null);

            // moveToFirst on an empty cursor leaves it after the last row, so when nothing matches
            // the place stays null.
            c.moveToFirst();
            if (!c.isAfterLast()) {
                place = readPlace(context, c);
            }
            c.close();
        } catch (Exception e) {
            // Any failure, including one thrown inside readPlace, is logged and turns into a null
            // result.
            Log.e("Place", e.getMessage(), e);
            place = null;
        }

        return place;
    }

    /**
     * Builds a CREATE TABLE IF NOT EXISTS statement with one definition per PlaceColumn in enum
     * order, so running it against an existing table changes nothing.
     */
    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("place");
        sb.append(" (");

        for (PlaceColumn key : PlaceColumn.values()) {
            // A separator goes before every column but the first; for example, three columns are
            // joined by two ", " separators.
            if (!key.equals(PlaceColumn.values()[0])) {
                sb.append(", ");
            }
            sb.append(key.getColumnName() + " " + key.getColumnType() + " " + key.getColumnConstraint());
        }
        sb.append("); ");
        final String sql = sb.toString();

        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Liefert eine Liste von {@link com.dralebex.eweexplorer.app.place.Place}
     * ausgehend von dem {@link com.dralebex.eweexplorer.app.place.PlaceType}.
     *
     * @param context   Context
     * @param placeType der gesuchte Typ
     * @return Eine Liste von {@link com.dralebex.eweexplorer.app.place
     * .Place} oder null bei einem Fehler
     */
    public static List<Place> getPlacesByType(Context context, PlaceType placeType) {

        List<Place> places = null;

        try {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

            String selection = PlaceColumn.TYPE.getColumnName() + "=" + "?";

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            Cursor c = db.query("place", PlaceColumn
                            .getColumns(), selection, new
                            String[]{Integer.toString(placeType.getId())}, null,
                    null, null);

            // The list is created only after the query succeeds. An empty match still yields an
            // empty list, while any exception sets the result back to null.
            places = new ArrayList<>();

            c.moveToFirst();

            while (!c.isAfterLast()) {
                Place place = readPlace(context, c);
                places.add(place);
                c.moveToNext();
            }

            c.close();
        } catch (Exception e) {
            Log.e("Place", e.getMessage(), e);
            places = null;
        }

        return places;
    }

    public static List<Place> getSortedPlacesByType(Context context, PlaceType placeType) {

        // Starts as an empty list, but a failure replaces it with null.
        List<Place> places = new ArrayList<>();

        try {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

            SQLiteDatabase db;
            Cursor c;

            // PlaceType.ALL takes this branch, which queries every row with no selection and no
            // sort order.
            if (placeType.equals(PlaceType.ALL)) {
                db = databaseHelper.getReadableDatabase();

                c = db.query("place", PlaceColumn
                        .getColumns(), null, null, null, null, null);

            } else {
                String selection = PlaceColumn.TYPE.getColumnName() + "=" + "?";

                db = databaseHelper.getReadableDatabase();

                // Other types are filtered by TYPE and sorted by NAME in ascending order.
                c = db.query("place", PlaceColumn
                                .getColumns(), selection, new
                                String[]{Integer.toString(placeType.getId())}, null,
                        null, PlaceColumn.NAME.getColumnName() + " ASC");

            }

            c.moveToFirst();

            while (!c.isAfterLast()) {
                Place place = readPlace(context, c);
                places.add(place);
                c.moveToNext();
            }

            c.close();
        } catch (Exception e) {
            Log.e("Place", e.getMessage(), e);
            places = null;
        }

        return places;
    }

    /**
     * Liefert eine Liste von {@link com.dralebex.eweexplorer.app.place
     * .Place}
     * vom Typ {@link com.dralebex.eweexplorer.app.place
     * .PlaceType#HIGHLIGHT}, bei denen ein CheckIn erfolgt ist.
     *
     * @param context Context
     * @return Eine Liste von {@link com.dralebex.eweexplorer.app.place
     * .Place}
     */
    public static List<Place> getCheckedInHighlights(Context context) {

        // Never null: a failure is logged and the places read before it are returned, possibly
        // none. populateBadges in the drawer calls size() on this result.
        List<Place> places = new ArrayList<>();

        try {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

            // The two parts form one condition that requires both the type and the checked-in
            // column to match, bound in that order to the arguments below.
            String selection1 =
                    PlaceColumn.TYPE.getColumnName() + "=" + "? AND ";
            String selection2 =
                    PlaceColumn.CHECKEDIN.getColumnName() + "=" + "?";
            String selection = selection1 + selection2;

            SQLiteDatabase db = databaseHelper.getReadableDatabase();

            // The checked-in value is matched as the string "1", the same integer that
            // updateCheckin writes for a checked-in place.
            Cursor c = db.query("place", PlaceColumn
                            .getColumns(), selection, new
                            String[]{Integer.toString(PlaceType.HIGHLIGHT.getId()),
                            Integer.toString(1)},
                    null, null, null);

            c.moveToFirst();

            while (!c.isAfterLast()) {
                Place place = readPlace(context, c);
                places.add(place);
                c.moveToNext();
            }

            c.close();
        } catch (Exception e) {
            Log.e("Place", e.getMessage(), e);
        }

        return places;
    }


    /**
     * Entfernt alle Place(s) bassierend auf dem {@link com.dralebex
     * .eweexplorer.app.place.PlaceType}.
     *
     * @param context   Context
     * @param placeType der gesuchte Typ
     */
    public static void removePlacesByType(Context context, PlaceType placeType) {
        // Each place comes through readPlace with its tags, images and properties loaded, so the
        // child records can be deleted before the place itself.
        List<Place> places = getPlacesByType(context, placeType);
        for (Place place : places) {
            //delete PlaceTag
            for (PlaceTag placeTag : place.getTags()) {
                placeTag.delete(context);
            }
            //delete PlaceImage
            for (PlaceImage placeImage : place.getImages()) {
                placeImage.delete(context);
            }

            //delete PlaceProperty
            for (PlaceProperty placeProperty : place.getProperties()) {
                placeProperty.delete(context);
            }

            //delete Place
            place.delete(context);
            // The name is still available for the log because it was read into the object before
            // the row was deleted.
            Log.d("Place", "removed place '" + place.getName() + "'");
        }
    }



    /**
     * Maps the current cursor row into a Place without moving the cursor. The indexes 0 to 17
     * assume the column order of PlaceColumn.getColumns(), which every query in this class uses as
     * its projection, so reordering that list changes which field each index reads.
     */
    private static Place readPlace(Context context, Cursor c) {
        Place place = new Place();

        place.rowId = c.getLong(0);
        place.addressAppendix = c.getString(1);
        // Flags are stored as integers; any value other than 1 reads as false.
        place.checkedIn = c.getInt(2) == 1;
        place.timestamp = c.getLong(3);
        place.city = c.getString(4);
        place.description = c.getString(5);
        place.latitude = c.getFloat(6);
        place.longitude = c.getFloat(7);
        place.mail = c.getString(8);
        place.name = c.getString(9);
        place.phone = c.getString(10);
        place.active = c.getInt(11) == 1;
        place.street = c.getString(12);
        // The integer type id goes to setPlaceType, and getPlaceType() then drives the icon choice
        // below.
        place.setPlaceType(c.getInt(13));
        place.website = c.getString(14);
        place.zip = c.getString(15);
        place.version = c.getInt(16);
        place.isNew = c.getInt(17) == 1;

        //Tags
        List<PlaceTag> placeTags = PlaceTagDao.getPlaceTags(context, place);
        // Tags, properties and images are each loaded by a separate query per place, after the row
        // fields are set, because each DAO call is given this place.
        place.setTags(placeTags);

        //Properties
        List<PlaceProperty> placeProperties =
                PlacePropertyDao.getPlaceProperties(context, place);
        place.setProperties(placeProperties);

        //Images
        List<PlaceImage> placeImages =
                PlaceImageDao.getPlaceImages(context, place);
        place.setImages(placeImages);

        // Picks the map marker by place type; only HIGHLIGHT places also get active, inactive and
        // menu badges.
        switch (place.getPlaceType()) {
            case HIGHLIGHT:
                place.markerIcon = R.drawable.pin_highlight;
                //Spezial Icons an der PLACE_TAG
                if(place.getTags().size() != 0) {
                    if(place.getTags().get(0).getName().toLowerCase().equals(EnergyType.BIOGAS.toString().toLowerCase())) {
                        place.activeBadge = R.drawable.badge_biogas_active;
                        place.inactiveBadge = R.drawable.badge_biogas_notactive_checkin;
                        place.menuBadge = R.drawable.badge_menu_biogas_active;
                    } else if (place.getTags().get(0).getName().toLowerCase().equals(EnergyType.GEBAEUDE.toString().toLowerCase())){
                        place.activeBadge = R.drawable.badge_gebaeude_active;
                        place.inactiveBadge = R.drawable.badge_gebaeude_notactive_checkin;
                        place.menuBadge = R.drawable.badge_menu_gebaeude_active;
                    } else if (place.getTags().get(0).getName().toLowerCase().equals(EnergyType.WASSER.toString().toLowerCase())){
                        place.activeBadge = R.drawable.badge_wasser_active;
                        place.inactiveBadge = R.drawable.badge_wasser_notactive_checkin;
                        place.menuBadge = R.drawable.badge_menu_wasser_active;
                    } else if (place.getTags().get(0).getName().toLowerCase().equals(EnergyType.WIND.toString().toLowerCase())){
                        place.activeBadge = R.drawable.badge_wind_active;
                        place.inactiveBadge = R.drawable.badge_wind_notactive_checkin;
                        place.menuBadge = R.drawable.badge_menu_wind_active;
                    }
                }
                break;

            case SERVICEPOINT:
                place.markerIcon = R.drawable.pin_vorort;
                break;

            case FUELSTATION:
                // A fuel station without a fuel type gets the blank marker and returns at once,
                // which also keeps the switch below from running on null.
                if (place.getFuelType() == null) {
                    place.markerIcon = R.drawable.pin_blankmarker;
                    return place;
                }
                switch (place.getFuelType()) {
                    case POWER:
                        place.markerIcon = R.drawable.pin_stromtankstelle;
                        break;
                    case GAS:
                        place.markerIcon = R.drawable.pin_gastankstelle;
                        break;
                    // Fuel types other than POWER and GAS also fall back to the blank marker.
                    default:
                        place.markerIcon = R.drawable.pin_blankmarker;
                        break;
                }
                break;

            // Any other place type uses the blank marker as well.
            default:
                place.markerIcon = R.drawable.pin_blankmarker;
                break;
        }

        return place;
    }

    /**
     * Deletes the row whose ID equals the place's row id and returns the number of rows removed, 0
     * when none matched.
     */
    static int deletePlace(Context context, Place place) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String whereClause =
                PlaceColumn.ID.getColumnName() + "=" + "?";
        return db.delete("place", whereClause,
                new String[]{Long.toString(place.getRowId())});
    }

    /**
     * Writes isCheckedIn() into CHECKEDIN and the timestamp into CHECKEDIN_DATE. Returns the number of
     * rows updated, normally 0 or 1 for a row id.
     */
    static int updateCheckin(Context context, Place place) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Uses the same 1 or 0 encoding that readPlace and getCheckedInHighlights test for.
        values.put(PlaceColumn.CHECKEDIN.getColumnName(), place.isCheckedIn() ? 1
                : 0);
        values.put(PlaceColumn.CHECKEDIN_DATE.getColumnName(), place
                .getTimestamp());
        // isNew is written together with the check-in, so the in-memory flag overwrites the stored
        // one.
        values.put(PlaceColumn.IS_NEW.getColumnName(), place.isNew);
        String whereClause =
                PlaceColumn.ID + "=" + "?";
        return db.update("place", values, whereClause,
                new String[]{Long.toString(place.getRowId())});
    }

}
