/*
 * Reads, creates and deletes rows of the placeImage SQLite table through the shared DatabaseHelper
 * instance. Both lookups, by row id and by owning place, turn each cursor row into a PlaceImage
 * through fromCursor. fromCursor reads columns by position, so the order returned by
 * PlaceImageColumn.getColumnNames must match the positions it uses. createTable builds the table
 * from the same column enum, and deleteImage removes one row by the image's row id.
 */
package com.dralebex.eweexplorer.app.place;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaceImageDao
{

    /**
     * returns PlaceImage element by id
     *
     * @param ctx
     * @param id
     * @return
     */
    static PlaceImage getImageById( Context ctx, long id )
    {
        PlaceImage i;
        DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Matches on the ID column; if several rows matched, only the first would be turned into
        // an image.
        Cursor cursor = db.query( "placeImage", PlaceImageColumn.getColumnNames(), PlaceImageColumn.ID.getColumnName() + "=?", new String[]{ Long.toString( id ) }, null, null, null );
        cursor.moveToFirst();
        // An empty result leaves the cursor after the last row, so an unknown id yields null
        // instead of an exception.
        if( !cursor.isAfterLast() )
            i = fromCursor( cursor );
        else
            i = null;
        cursor.close();
        return i;
    }

    /**
     * Reads by position: 0 row id, 1 image path, 2 name, 3 source id, 5 version; position 4 is not
     * read.
     */
    private static PlaceImage fromCursor( Cursor c )
    {
        PlaceImage image = new PlaceImage();
        image.rowId = c.getLong( 0 );
        image.imagePath = c.getString( 1 );
        image.name = c.getString( 2 );
        // setSource leaves the source null when no CategoryType has this id.
        image.setSource( c.getInt( 3 ) );
        image.version = c.getInt( 5 );
        return image;
    }

    /**
     * Retrieves a list of all images of the given place or {@code null} if
     * reading fails.
     *
     * @return
     */
    public static List<PlaceImage> getPlaceImages( Context ctx, Place place )
    {
        List<PlaceImage> result;
        try
        {
            DatabaseHelper dbh = DatabaseHelper.getInstance( ctx );
            SQLiteDatabase db = dbh.getReadableDatabase();
            // Selects every image whose place id column equals the place's row id, so a place
            // still at its default row id of -1 is queried with -1.
            Cursor c = db.query( "placeImage", PlaceImageColumn.getColumnNames(), PlaceImageColumn.PLACE_ID.getColumnName() + "=?", new String[]{ Long.toString( place.getRowId() ) }, null, null, null );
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
            // Any exception during the query or the cursor walk is logged and turns the result
            // into null, which differs from the empty list returned for a place without images.
            Log.e( "PlaceImage", e.getMessage(), e );
            result = null;
        }
        return result;
    }

    /**
     * creates the placeImage table if it does not exist
     *
     * @param db
     */
    public static void createTable( SQLiteDatabase db )
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "CREATE TABLE IF NOT EXISTS " );
        buf.append( "placeImage" );
        buf.append( " (" );
        for( PlaceImageColumn column : PlaceImageColumn.values() )
        {
            // Puts a comma before every column except the first enum constant, so three columns
            // give two separators.
            if( !column.equals( PlaceImageColumn.values()[ 0 ] ) )
                buf.append( ", " );

            buf.append( column.getColumnName() );
            buf.append( " " );
            buf.append( column.getColumnType() );
            buf.append( " " );
            buf.append( column.getColumnAttributes() );
        }
        buf.append( "); " );

        // IF NOT EXISTS makes this do nothing when the table is already there, so an existing
        // table keeps its current columns.
        db.execSQL( buf.toString() );
    }

    /**
     * deletes the given PlaceImage
     *
     * @param ctx
     * @param image
     * @return
     */
    static int deleteImage( Context ctx, PlaceImage image )
    {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance( ctx );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Returns the number of deleted rows, which is 0 when no row has this id.
        return sqLiteDatabase.delete( "placeImage", PlaceImageColumn.ID.getColumnName() + "=?", new String[]{ Long.toString( image.getRowId() ) } );
    }
}
