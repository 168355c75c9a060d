package com.dralebex.eweexplorer.app.place;

import android.content.Context;

/**
 * A keyed value of a place, such as an opening time or a figure with its unit.
 */
public class PlaceProperty
{

    /**
     * row id in DB
     */
    long rowId;

    /**
     * version attatched to place property
     */
    int version;

    String name;

    String propertyKey;

    String propertyValue;

    String appPosition;

    String propertyDescription;

    String unit;

    /**
     * removes this property from the db
     *
     * @param ctx
     * @return
     */
    public int delete( Context ctx )
    {
        // Returns the result of PlacePropertyDao unchanged.
        return PlacePropertyDao.deleteProperty( ctx, this );
    }

    public long getRowId()
    {
        return rowId;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The service point screen matches this key against OpeningTimeKey names.
     */
    public String getKey()
    {
        return propertyKey;
    }

    public String getValue()
    {
        return propertyValue;
    }

    public String getDescription()
    {
        return propertyDescription;
    }

    public String getUnit()
    {
        return unit;
    }
}
