/*
 * Reads, creates and deletes rows of the placeTag SQLite table through the shared DatabaseHelper
 * instance. Lookups by row id and by owning place both build PlaceTag objects in fromCursor, which
 * reads columns by position, so the order from PlaceTagColumn.getColumnNames must match it.
 * createTable builds the table from the same enum, and deleteTag removes one row by its row id.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaceTagDao
{

    /**
     * returns PlaceTag element by id
     *
     * @param ctx
     * @param id
     * @return
     */
    public static PlaceTag findTag( Context ctx, long id )
    {
        PlaceTag t;
        DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Filters on the ID column; only the first matching row, if any, is used.
        Cursor cursor = db.query( "placeTag", PlaceTagColumn.getColumnNames(), PlaceTagColumn.ID.getColumnName() + "=?", new String[]{ Long.toString( id ) }, null, null, null );
        cursor.moveToFirst();
        // An empty cursor is already after the last row, so an unknown id returns null.
        if( !cursor.isAfterLast() )
            t = fromCursor( cursor );
        else
            t = null;
        cursor.close();
        return t;
    }

    /**
     * Reads by position: 0 row id, 1 name, 3 version; position 2 is not read.
     */
    private static PlaceTag fromCursor( Cursor c )
    {
        PlaceTag tag = new PlaceTag();
        tag.rowId = c.getLong( 0 );
        tag.name = c.getString( 1 );
        tag.version = c.getInt( 3 );
        return tag;
    }

    /**
     * Retrieves a list of all tags of the given place or {@code null} if
     * reading fails.
     *
     * @return
     */
    public static List<PlaceTag> getPlaceTags( Context ctx, Place place )
    {
        List<PlaceTag> result;
        try
        {
            DatabaseHelper dbh = DatabaseHelper.getInstance( ctx );
            SQLiteDatabase db = dbh.getReadableDatabase();
            // Selects all tags whose place id column equals the place's row id, which is -1 for a
            // place that was never given one.
            Cursor c = db.query( "placeTag", PlaceTagColumn.getColumnNames(), PlaceTagColumn.PLACE_ID.getColumnName() + "=?", new String[]{ Long.toString( place.getRowId() ) }, null, null, null );
            result = new ArrayList<>();
            c.moveToFirst();
            while( !c.isAfterLast() )
            {
                result.add( fromCursor( c ) );
                c.moveToNext();
            }
            c.close();
        }
        catch( Exception e )
        {
            // A failure while querying or reading is logged and returns null, while a place
            // without tags gets an empty list.
            Log.e( "PlaceTag", e.getMessage(), e );
            result = null;
        }
        return result;
    }

    /**
     * creates the placeTag table if it does not exist
     *
     * @param db
     */
    public static void createTable( SQLiteDatabase db )
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "CREATE TABLE IF NOT EXISTS " );
        buf.append( "placeTag" );
        buf.append( " (" );
        for( PlaceTagColumn column : PlaceTagColumn.values() )
        {
            // A comma goes before each column except the first enum constant, so three columns
            // give two separators.
            if( !column.equals( PlaceTagColumn.values()[ 0 ] ) )
                buf.append( ", " );

            buf.append( column.getColumnName() );
            buf.append( " " );
            buf.append( column.getColumnType() );
            buf.append( " " );
            buf.append( column.getColumnAttributes() );
        }
        buf.append( "); " );

        // IF NOT EXISTS leaves an existing placeTag table and its columns as they are.
        db.execSQL( buf.toString() );
    }

    /**
     * deletes the given PlaceTag
     *
     * @param ctx
     * @param tag
     * @return
     */
    static int deleteTag( Context ctx, PlaceTag tag )
    {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Returns the number of rows removed, 0 if none had this id.
        return sqLiteDatabase.delete( "placeTag", PlaceTagColumn.ID.getColumnName() + "=?", new String[]{ Long.toString( tag.getRowId() ) } );
    }
}
