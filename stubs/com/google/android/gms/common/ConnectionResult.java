package com.google.android.gms.common;

/**
 * Stand-in for the results of the Play services check.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
