/*
 * Stores one property, described by a JSON object, as a new placeProperty row tied to the given
 * place, and then returns it as read back from the table. Only the version is optional and
 * defaults to -1. The id and six text fields (name, key, value, app position, description and
 * unit) must all be present, or a JSONException stops the method before the insert and null is
 * returned. After inserting, the owning place is flagged new and persisted, and the row is fetched
 * again through PlacePropertyDao.findProperty.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacePropertyImporter
{

    /**
     * creates place property
     *
     * @param ctx
     * @param place
     * @param propertyJson
     * @return
     */
    public static PlaceProperty importProperty( Context ctx, Place place, JSONObject propertyJson )
    {
        PlaceProperty property = null;
        try
        {

            // -1 marks a property whose JSON carries no version.
            int version = -1;
            if( propertyJson.has( PlacePropertyColumn.VERSION.getColumnName() ) )
                version = propertyJson.getInt( PlacePropertyColumn.VERSION.getColumnName() );


            ContentValues values = new ContentValues();
            // Every get call here throws JSONException when its key is missing, and since all of
            // them run before the insert, a bad object writes nothing.
            values.put( PlacePropertyColumn.ID.getColumnName(), propertyJson.getLong( PlacePropertyColumn.ID.getColumnName() ) );
            values.put( PlacePropertyColumn.NAME.getColumnName(), propertyJson.getString( PlacePropertyColumn.NAME.getColumnName() ) );
            values.put( PlacePropertyColumn.PROPERTY_KEY.getColumnName(), propertyJson.getString( PlacePropertyColumn.PROPERTY_KEY.getColumnName() ) );
            values.put( PlacePropertyColumn.PROPERTY_VALUE.getColumnName(), propertyJson.getString( PlacePropertyColumn.PROPERTY_VALUE.getColumnName() ) );
            values.put( PlacePropertyColumn.APP_POSITION.getColumnName(), propertyJson.getString( PlacePropertyColumn.APP_POSITION.getColumnName() ) );
            values.put( PlacePropertyColumn.PROPERTY_DESCRIPTION.getColumnName(), propertyJson.getString( PlacePropertyColumn.PROPERTY_DESCRIPTION.getColumnName() ) );
            values.put( PlacePropertyColumn.UNIT.getColumnName(), propertyJson.getString( PlacePropertyColumn.UNIT.getColumnName() ) );
            // The property belongs to the place through the place's current row id.
            values.put( PlacePropertyColumn.PLACE_ID.getColumnName(), place.getRowId() );
            values.put( PlacePropertyColumn.VERSION.getColumnName(), version );

            DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // insert gives back the new row id, or -1 on failure, and the lookup below uses that
            // value as it is.
            long rowId = db.insert( "placeProperty", null, values );

            // Marks the owning place as new and stores it through Place.persist, leaving its
            // checked-in flag and timestamp unchanged.
            place.setNew( true );
            place.persist( ctx );
            Log.d( "PlaceProperty", "property '" + propertyJson.getString( PlacePropertyColumn.PROPERTY_KEY.getColumnName() ) + "' stored for place '" + place.getName() + "'" );
            property = PlacePropertyDao.findProperty( ctx, rowId );
        }
        catch( JSONException e )
        {
            // Only JSON errors are handled; database exceptions propagate to the caller, and on a
            // JSON error property stays null.
            Log.e( "PlaceProperty", e.getMessage(), e );
        }

        return property;
    }
}
