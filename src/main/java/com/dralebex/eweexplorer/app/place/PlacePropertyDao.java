/*
 * Reads, creates and deletes rows of the placeProperty SQLite table through the shared
 * DatabaseHelper instance. Single lookups by row id and list lookups by owning place both map
 * cursor rows to PlaceProperty objects in fromCursor. fromCursor reads columns by position, so the
 * order of PlacePropertyColumn.getColumnNames must stay in step with it. createTable derives the
 * table definition from the same column enum, and deleteProperty removes one row by its row id.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PlacePropertyDao
{

    /**
     * returns PlaceProperty element by id
     *
     * @param ctx
     * @param id
     * @return
     */
    public static PlaceProperty findProperty( Context ctx, long id )
    {
        PlaceProperty t;
        DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Filters on the ID column; should several rows match, only the first becomes a property.
        Cursor cursor = db.query( "placeProperty", PlacePropertyColumn.getColumnNames(), PlacePropertyColumn.ID.getColumnName() + "=?", new String[]{ Long.toString( id ) }, null, null, null );
        cursor.moveToFirst();
        // With no matching row the cursor is already after the last row, so the method returns
        // null.
        if( !cursor.isAfterLast() )
            t = fromCursor( cursor );
        else
            t = null;
        cursor.close();
        return t;
    }

    /**
     * Reads by position: 0 row id, 1 name, 2 key, 3 value, 4 app position, 5 description, 6 unit,
     * 8 version; position 7 is not read.
     */
    private static PlaceProperty fromCursor( Cursor c )
    {
        PlaceProperty property = new PlaceProperty();
        property.rowId = c.getLong( 0 );
        property.name = c.getString( 1 );
        property.propertyKey = c.getString( 2 );
        property.propertyValue = c.getString( 3 );
        property.appPosition = c.getString( 4 );
        property.propertyDescription = c.getString( 5 );
        property.unit = c.getString( 6 );
        property.version = c.getInt( 8 );
        return property;
    }

    /**
     * Retrieves a list of all properties of the given place or {@code null} if
     * reading fails.
     *
     * @return
     */
    public static List<PlaceProperty> getPlaceProperties( Context ctx, Place place )
    {
        List<PlaceProperty> result;
        try
        {
            DatabaseHelper dbh = DatabaseHelper.getInstance( ctx );
            SQLiteDatabase db = dbh.getReadableDatabase();
            // Selects all properties whose place id column equals the place's row id, which is -1
            // for a place that was never given one.
            Cursor c = db.query( "placeProperty", PlacePropertyColumn.getColumnNames(), PlacePropertyColumn.PLACE_ID.getColumnName() + "=?", new String[]{ Long.toString( place.getRowId() ) }, null, null, null );
            result = new ArrayList<>();
            c.moveToFirst();
            // Walks the cursor from the first row to past the last, adding one property per row;
            // no rows give an empty list.
            while( !c.isAfterLast() )
            {
                result.add( fromCursor( c ) );
                c.moveToNext();
            }
            c.close();
        }
        catch( Exception e )
        {
            // Any exception while querying or reading is logged and makes the result null, which
            // callers must tell apart from an empty list.
            Log.e( "PlaceProperty", e.getMessage(), e );
            result = null;
        }
        return result;
    }

    /**
     * creates the placeProperty table if it does not exist
     *
     * @param db
     */
    public static void createTable( SQLiteDatabase db )
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "CREATE TABLE IF NOT EXISTS " );
        buf.append( "placeProperty" );
        buf.append( " (" );
        for( PlacePropertyColumn column : PlacePropertyColumn.values() )
        {
            // Adds a comma before each column except the first enum constant, so n columns get n
            // minus one separators.
            if( !column.equals( PlacePropertyColumn.values()[ 0 ] ) )
                buf.append( ", " );

            buf.append( column.getColumnName() );
            buf.append( " " );
            buf.append( column.getColumnType() );
            buf.append( " " );
            buf.append( column.getColumnAttributes() );
        }
        buf.append( "); " );

        // Because of IF NOT EXISTS, an existing placeProperty table is left untouched by this
        // statement.
        db.execSQL( buf.toString() );
    }

    /**
     * deletes the given PlaceProperty
     *
     * @param ctx
     * @param property
     * @return
     */
    static int deleteProperty( Context ctx, PlaceProperty property )
    {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Returns how many rows were deleted, 0 if no row has this id.
        return sqLiteDatabase.delete( "placeProperty", PlacePropertyColumn.ID.getColumnName() + "=?", new String[]{ Long.toString( property.getRowId() ) } );
    }
}
