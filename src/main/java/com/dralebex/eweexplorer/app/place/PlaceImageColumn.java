/*
 * Each constant gives a column name, SQL type and attributes, with an empty string for none, and
 * the order of the constants fixes each column's index in getColumnNames.
 */
package com.dralebex.eweexplorer.app.place;

/**
 * Columns of the placeImage table, in the order PlaceImageDao reads them.
 */
public enum PlaceImageColumn
{
    ID( "id", "INTEGER", "PRIMARY KEY" ),
    IMAGE_PATH( "imagePath", "TEXT", "" ),
    NAME( "name", "TEXT", "" ),
    TYPE( "type", "INTEGER", "" ),
    PLACE_ID( "placeId", "INTEGER", "" ),
    VERSION( "version", "INTEGER", "" );

    private final String columnName;
    private final String columnType;
    private final String columnAttributes;

    PlaceImageColumn( String columnName, String columnType, String columnAttributes )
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

    /**
     * Example: six names, with id at index 0, placeId at 4 and version at 5; inserting a constant
     * shifts every later index.
     */
    public static String[] getColumnNames()
    {
        String[] columns = new String[ values().length ];
        for( PlaceImageColumn column : values() )
            columns[ column.ordinal() ] = column.columnName;
        return columns;
    }
}
