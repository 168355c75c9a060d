package com.dralebex.eweexplorer.app.place;

import android.content.Context;

/**
 * A single image row for a place; its source tells where imagePath points.
 */
public class PlaceImage
{

    /**
     * row id in DB
     */
    long rowId;

    /**
     * version attatched to place image
     */
    int version;

    /**
     * imagePath of place
     */
    String imagePath;

    /**
     * name of the image
     */
    String name;

    /**
     * source type of the imagePath
     */
    private CategoryType source;

    /**
     * removes this image from the db
     *
     * @param ctx
     * @return
     */
    public int delete( Context ctx )
    {
        return PlaceImageDao.deleteImage( ctx, this );
    }

    public long getRowId()
    {
        return rowId;
    }

    /**
     * An id with no matching CategoryType leaves source unchanged, possibly null, and any later
     * equals call on it will fail.
     */
    public void setSource( int id )
    {

        for( CategoryType type : CategoryType.values() )
            if( id == type.getId() )
            {
                this.source = type;
                break;
            }
    }

    public String getImagePath()
    {
        return this.imagePath;
    }

    public CategoryType getSource()
    {
        return source;
    }

}
