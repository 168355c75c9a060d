/*
 * Each constant carries a column's name, SQL type and constraint, with an empty string meaning
 * none. getColumns turns the names into an array indexed by ordinal, so reordering or inserting a
 * constant changes the index of every later column.
 */
package com.dralebex.eweexplorer.app.place;

/**
 * Columns of the place table, in the order PlaceStore.readPlace reads them. Each column name is
 * also the key PlaceJsonMapper reads from the server's JSON.
 */
public enum PlaceColumn
{
    /**
     * ID is the table's primary key.
     */
    ID( "id", "INTEGER", "PRIMARY KEY" ),
    ADDRESS_APPENDIX( "addressAppendix", "TEXT", "" ),
    CHECKEDIN( "checkedIn", "INTEGER", "DEFAULT 0" ),
    /**
     * New rows start not checked in (0) and with -1 as their date.
     */
    CHECKEDIN_DATE( "checkedInDate", "INTEGER", "DEFAULT -1" ),
    CITY( "city", "TEXT", "" ),
    DESCRIPTION( "description", "TEXT", "" ),
    LATITUDE( "latitude", "REAL", "" ),
    LONGITUDE( "longitude", "REAL", "" ),
    MAIL( "mail", "TEXT", "" ),
    NAME( "name", "TEXT", "" ),
    PHONE( "phone", "TEXT", "" ),
    STATE( "state", "INTEGER", "" ),
    STREET( "street", "TEXT", "" ),
    TYPE( "type", "INTEGER", "" ),
    WEBSITE( "website", "TEXT", "" ),
    ZIP( "zip", "TEXT", "" ),
    VERSION( "version", "INTEGER", "" ),
    IS_NEW( "isNew", "INTEGER", "" );

    private final String columnName;
    private final String columnType;
    private final String columnConstraint;

    PlaceColumn( String columnName, String columnType, String columnConstraint )
    {
        this.columnName = columnName;
        this.columnType = columnType;
        this.columnConstraint = columnConstraint;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getColumnType()
    {
        return columnType;
    }

    public String getColumnConstraint()
    {
        return columnConstraint;
    }

    /**
     * Example: the array has 18 names, with ID at index 0, NAME at 9 and IS_NEW at 17.
     */
    public static String[] getColumns()
    {
        String[] columns = new String[ values().length ];
        for( PlaceColumn column : values() )
            columns[ column.ordinal() ] = column.columnName;
        return columns;
    }
}
