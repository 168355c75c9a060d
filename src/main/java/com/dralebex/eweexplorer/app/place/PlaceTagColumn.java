package com.dralebex.eweexplorer.app.place;

/**
 * Columns of the placeTag table, in the order PlaceTagDao reads them. A tag's id names the kind of
 * tag (an energy type or a fuel), so places share it and it is no key.
 */
public enum PlaceTagColumn
{
    /**
     * NOT NULL but no key, so the same id repeats for every place with that tag, such as the
     * FuelType ids 20 and 21.
     */
    ID( "id", "INTEGER", "NOT NULL" ),
    NAME( "name", "TEXT", "" ),
    PLACE_ID( "placeId", "INTEGER", "" ),
    VERSION( "version", "INTEGER", "" );

    private final String columnName;
    private final String columnType;
    private final String columnAttributes;

    PlaceTagColumn( String columnName, String columnType, String columnAttributes )
    {
        this.columnName = columnName;
        this.columnType = columnType;
        this.columnAttributes = columnAttributes;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getColumnType()
    {
        return columnType;
    }

    public String getColumnAttributes()
    {
        return columnAttributes;
    }

    public static String[] getColumnNames()
    {
        String[] columns = new String[ values().length ];
        // Index equals ordinal: id, name, placeId, version.
        for( PlaceTagColumn column : values() )
            columns[ column.ordinal() ] = column.columnName;
        return columns;
    }
}
