package com.dralebex.eweexplorer.app.place;

/**
 * Kind of a place. One TYPE column holds the number, so a type's id (what Place.setPlaceType
 * matches) and value (what the queries ask for) agree. ALL is a query choice only.
 */
public enum PlaceType
{
    HIGHLIGHT( 1 ),
    FUELSTATION( 2 ),
    SERVICEPOINT( 3 ),
    ALL( -1 ),
    UNKOWN( 0 );

    private final int id;

    PlaceType( int id )
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public int getValue()
    {
        return id;
    }
}
