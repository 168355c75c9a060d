package com.dralebex.eweexplorer.app.place;

/**
 * Source of an image: a PLACE image names a drawable, a URL image is loaded from the web.
 */
public enum CategoryType
{
    /**
     * The ids are 1 and 2, one above each ordinal, so the two must not be mixed up.
     */
    PLACE( 1 ),
    URL( 2 );

    private final int id;

    CategoryType( int id )
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
