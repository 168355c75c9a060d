package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play services check: Play services are there when their package is installed.
 */
public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public static boolean isUserRecoverableError(int resultCode) {
        return resultCode == ConnectionResult.SERVICE_MISSING;
    }

    /**
     * Ignores both codes and always gives a plain OK dialog; Play services gives null for SUCCESS.
     */
    public static Dialog getErrorDialog(int resultCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play-Dienste fehlen.")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
