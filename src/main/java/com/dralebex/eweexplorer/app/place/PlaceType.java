package com.dralebex.eweexplorer.app.place;

/**
 * Kind of a place. Its id is the number in the TYPE column, which Place.setPlaceType matches and
 * the queries ask for. ALL is a query choice only.
 */
public enum PlaceType
{
    HIGHLIGHT( 1 ),
    FUELSTATION( 2 ),
    SERVICEPOINT( 3 ),
    /**
     * The ids are not ordinals: ALL is -1 and UNKOWN is 0, though both are declared last.
     */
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
}
