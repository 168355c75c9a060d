package com.dralebex.eweexplorer.app.place;

import android.content.Context;

/**
 * A named tag row belonging to a place; its rowId is also compared with FuelType ids in
 * Place.getFuelType.
 */
public class PlaceTag
{

    /**
     * row id in DB
     */
    long rowId;

    /**
     * version attatched to place tag
     */
    int version;

    /**
     * name of the tag
     */
    String name;

    /**
     * removes this tag from the db
     *
     * @param ctx
     * @return
     */
    public int delete( Context ctx )
    {
        return PlaceTagDao.deleteTag( ctx, this );
    }

    public long getRowId()
    {
        return rowId;
    }

    /**
     * Returns the name
     *
     * @return the name
     */
    public String getName()
    {
        return this.name;
    }

}
