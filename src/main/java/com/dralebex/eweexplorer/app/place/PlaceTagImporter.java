/*
 * Stores one tag, described by a JSON object, as a new placeTag row for the given place, and then
 * returns it as read back from the table. The id and name are required, while the version defaults
 * to -1. A missing field raises a JSONException before the insert, so nothing is written and null
 * is returned. After the insert, the place is flagged new and persisted.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceTagImporter
{

    /**
     * creates place tag
     *
     * @param ctx
     * @param place
     * @param tagJson
     * @return
     */
    public static PlaceTag importTag( Context ctx, Place place, JSONObject tagJson )
    {
        PlaceTag tag = null;
        try
        {

            int version = -1;
            if( tagJson.has( PlaceTagColumn.VERSION.getColumnName() ) )
                version = tagJson.getInt( PlaceTagColumn.VERSION.getColumnName() );

            ContentValues values = new ContentValues();
            // The id is taken from the JSON rather than assigned by the database.
            values.put( PlaceTagColumn.ID.getColumnName(), tagJson.getLong( PlaceTagColumn.ID.getColumnName() ) );
            values.put( PlaceTagColumn.NAME.getColumnName(), tagJson.getString( PlaceTagColumn.NAME.getColumnName() ) );
            values.put( PlaceTagColumn.VERSION.getColumnName(), version );
            values.put( PlaceTagColumn.PLACE_ID.getColumnName(), place.getRowId() );

            DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // insert returns the new row id, or -1 on failure, which the lookup below then uses.
            long rowId = db.insert( "placeTag", null, values );

            // Flags the owning place as new and stores it with Place.persist, which keeps its
            // checked-in flag and timestamp.
            place.setNew( true );
            place.persist( ctx );
            Log.d( "PlaceTag", "Tag '" + tagJson.getString( PlaceTagColumn.ID.getColumnName() ) + "' stored for place '" + place.getName() + "'" );
            tag = PlaceTagDao.findTag( ctx, rowId );
        }
        catch( JSONException e )
        {
            // Only JSON errors are caught here, and in that case tag stays null.
            Log.e( "PlaceTag", e.getMessage(), e );
        }

        return tag;
    }
}
