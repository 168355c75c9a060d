package com.dralebex.eweexplorer.app.place;

/**
 * Fuel of a station; the id is the row id of the tag that marks it.
 */
public enum FuelType
{
    /**
     * Compare by getId, 20 or 21, never by ordinal, 0 or 1.
     */
    GAS( 20 ),
    POWER( 21 );

    private final int id;

    FuelType( int id )
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
