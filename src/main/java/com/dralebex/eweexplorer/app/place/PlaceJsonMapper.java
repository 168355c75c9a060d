/*
 * Turns one place object from a server JSON response into a new row of the "place" table and reads
 * that row back as a Place. Each required field is read under a JSON key equal to its PlaceColumn
 * column name. All fields are collected before a single insert, and PlaceStore.getPlace then loads
 * the stored row. Any JSONException is logged and the method returns null.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Erzeugt einen Datensatz in der Place Tabelle
 * ausgehend von der Server JSON Antwort.
 *
 */
public class PlaceJsonMapper {
    /**
     * Die Methode legt einen JSON Datensatz ab und erstellt
     * einen {@link com.dralebex.eweexplorer.app.place
     * .Place} in der SQLITE Datenbank.
     *
     * @param context    Context,
     * @param jsonObject der vom Server zurückgegebene JSON Datensatz
     * @return {@link com.dralebex.eweexplorer.app.place.Place}
     */
    public static Place storePlaceFromJson(Context context, JSONObject jsonObject) {
        Place place = null;

        try {
            // -1 marks a record without a version key; unlike most fields here, the version is
            // optional.
            int version = -1;
            if (jsonObject.has(PlaceColumn.VERSION.getColumnName())) {
                version = jsonObject.getInt(PlaceColumn.VERSION.getColumnName());
            }

            ContentValues contentValues = new ContentValues();
            // getString, getLong and getDouble throw JSONException when a key is missing, which
            // ends the method before anything is inserted.
            contentValues.put(PlaceColumn.ADDRESS_APPENDIX.getColumnName(), jsonObject.getString(PlaceColumn.ADDRESS_APPENDIX.getColumnName()));
            contentValues.put(PlaceColumn.CITY.getColumnName(), jsonObject.getString(PlaceColumn.CITY.getColumnName()));
            contentValues.put(PlaceColumn.ID.getColumnName(), jsonObject.getLong(PlaceColumn.ID.getColumnName()));
            contentValues.put(PlaceColumn.DESCRIPTION.getColumnName(), jsonObject.getString(PlaceColumn.DESCRIPTION.getColumnName()));
            contentValues.put(PlaceColumn.LATITUDE.getColumnName(), jsonObject.getDouble(PlaceColumn.LATITUDE.getColumnName()));
            contentValues.put(PlaceColumn.LONGITUDE.getColumnName(), jsonObject.getDouble(PlaceColumn.LONGITUDE.getColumnName()));
            contentValues.put(PlaceColumn.MAIL.getColumnName(), jsonObject.getString(PlaceColumn.MAIL.getColumnName()));
            contentValues.put(PlaceColumn.NAME.getColumnName(), jsonObject.getString(PlaceColumn.NAME.getColumnName()));
            contentValues.put(PlaceColumn.PHONE.getColumnName(), jsonObject.getString(PlaceColumn.PHONE.getColumnName()));
            //state = active und nicht deleted
            boolean isActive = false;
            // Both flags must be present. Example: active true with deleted false stores 1, while
            // active true with deleted missing or true stores 0.
            if (jsonObject.has("active") && jsonObject.has("deleted") &&
                    jsonObject.getBoolean("active") && !jsonObject.getBoolean("deleted")) {
                isActive = true;
            }
            contentValues.put(PlaceColumn.STATE.getColumnName(), isActive ? 1 : 0);
            contentValues.put(PlaceColumn.STREET.getColumnName(), jsonObject.getString(PlaceColumn.STREET.getColumnName()));
            // The type arrives as a nested object, and only its "id" value is stored.
            contentValues.put(PlaceColumn.TYPE.getColumnName(), jsonObject.getJSONObject(PlaceColumn.TYPE.getColumnName()).getInt("id"));
            contentValues.put(PlaceColumn.WEBSITE.getColumnName(), jsonObject.getString(PlaceColumn.WEBSITE.getColumnName()));
            contentValues.put(PlaceColumn.ZIP.getColumnName(), jsonObject.getString(PlaceColumn.ZIP.getColumnName()));
            contentValues.put(PlaceColumn.VERSION.getColumnName(), version);
            // Every row stored through this method is flagged as new.
            contentValues.put(PlaceColumn.IS_NEW.getColumnName(), 1);

            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
            SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();

            // SQLiteDatabase.insert returns -1 instead of throwing when it fails, and that value
            // is still passed on to getPlace.
            long rowId = sqLiteDatabase.insert("place", null, contentValues);
            Log.d("Place", "Place '" + jsonObject.getString(PlaceColumn.NAME.getColumnName()) + "' stored");

            place = PlaceStore.getPlace(context, rowId);

        } catch (JSONException e) {
            // The place stays null in this case, so callers must handle a null result.
            Log.e("Place", e.getMessage(), e);
        }

        return place;
    }
}
