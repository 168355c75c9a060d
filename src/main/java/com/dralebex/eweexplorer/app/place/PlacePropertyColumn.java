/*
 * Each constant gives a column name, SQL type and attributes (empty for none). The name, key,
 * value, position, description and unit columns are all TEXT, and getColumnNames fixes each
 * column's index by the constant's ordinal.
 */
package com.dralebex.eweexplorer.app.place;

/**
 * Columns of the placeProperty table, in the order PlacePropertyDao reads them.
 */
public enum PlacePropertyColumn
{
    ID( "id", "INTEGER", "PRIMARY KEY" ),
    NAME( "name", "TEXT", "" ),
    PROPERTY_KEY( "propertyKey", "TEXT", "" ),
    PROPERTY_VALUE( "propertyValue", "TEXT", "" ),
    APP_POSITION( "appPosition", "TEXT", "" ),
    PROPERTY_DESCRIPTION( "propertyDescription", "TEXT", "" ),
    UNIT( "unit", "TEXT", "" ),
    PLACE_ID( "placeId", "INTEGER", "" ),
    VERSION( "version", "INTEGER", "" );

    private final String columnName;
    private final String columnType;
    private final String columnAttributes;

    PlacePropertyColumn( String columnName, String columnType, String columnAttributes )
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
     * Example: nine names, with propertyKey at index 2, propertyValue at 3 and placeId at 7;
     * inserting a constant shifts every later index.
     */
    public static String[] getColumnNames()
    {
        String[] columns = new String[ values().length ];
        for( PlacePropertyColumn column : values() )
            columns[ column.ordinal() ] = column.columnName;
        return columns;
    }
}
