/*
 * Stores one image, described by a JSON object, as a new placeImage row linked to the given place,
 * and then reads it back. The version defaults to -1 when absent. Id, name, type and image path
 * are required, and if any is missing or unconvertible the method stops before anything is written
 * and returns null. After the insert, the place is flagged new and persisted, and the stored row
 * is loaded again through PlaceImageDao.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceImageImporter
{

    /**
     * creates place image
     *
     * @param ctx
     * @param place
     * @param imageJson
     * @return
     */
    public static PlaceImage importImage( Context ctx, Place place, JSONObject imageJson )
    {
        PlaceImage image = null;
        try
        {

            int version = -1;
            if( imageJson.has( PlaceImageColumn.VERSION.getColumnName() ) )
                version = imageJson.getInt( PlaceImageColumn.VERSION.getColumnName() );

            ContentValues values = new ContentValues();
            // The id comes from the JSON and is written into the ID column rather than left for
            // the database to choose.
            values.put( PlaceImageColumn.ID.getColumnName(), imageJson.getLong( PlaceImageColumn.ID.getColumnName() ) );
            values.put( PlaceImageColumn.NAME.getColumnName(), imageJson.getString( PlaceImageColumn.NAME.getColumnName() ) );
            values.put( PlaceImageColumn.TYPE.getColumnName(), imageJson.getInt( PlaceImageColumn.TYPE.getColumnName() ) );
            values.put( PlaceImageColumn.IMAGE_PATH.getColumnName(), imageJson.getString( PlaceImageColumn.IMAGE_PATH.getColumnName() ) );
            // Links the image to the place through the place's current row id.
            values.put( PlaceImageColumn.PLACE_ID.getColumnName(), place.getRowId() );
            values.put( PlaceImageColumn.VERSION.getColumnName(), version );

            DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // insert returns the new row id, or -1 if it fails, and that value is used for the
            // lookup below.
            long rowId = db.insert( "placeImage", null, values );

            // Flags the owning place as new and writes it back through Place.persist, which keeps
            // its checked-in flag and timestamp as they are.
            place.setNew( true );
            place.persist( ctx );
            Log.d( "PlaceImage", "image '" + imageJson.getString( PlaceImageColumn.NAME.getColumnName() ) + "' stored for place '" + imageJson.getString( PlaceImageColumn.NAME.getColumnName() ) + "'" );
            image = PlaceImageDao.getImageById( ctx, rowId );
        }
        catch( JSONException e )
        {
            // Only JSON errors are caught here; exceptions from the database pass on to the
            // caller.
            Log.e( "PlaceImage", e.getMessage(), e );
        }

        return image;
    }
}
