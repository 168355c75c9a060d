/*
 * Static helpers shared by the UI cover screen units and bitmap scaling, sharing and action bar
 * setup, connectivity, Play Services and location checks, and device identity. The methods keep no
 * state of their own. The device ID is cached in PreferenceStore, GcmHelper compares stored
 * versions against getAppVersionCode, and isLocationEnabled relies on isNetworkAvailable for
 * network location.
 */
package com.dralebex.eweexplorer.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.belbelia.client.internal.CrashHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dralebex.eweexplorer.app.R;

import java.util.UUID;

public class HelperUtils {
    private static String TAG = "HerlperUtils";

    /**
     * Converts dp to pixels with the system display density, truncating the result. For example,
     * 10 dp at density 1.5 gives 15, and 3 dp at 1.5 gives 4.5, which truncates to 4.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * (displayMetrics.density));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Both scale factors use the same target, so the output is wantedWidth dp on each side
            // whatever the source aspect ratio. For example, a 200x100 bitmap with wantedWidth 50
            // at density 2 is scaled by 0.5 and 1.0 to 100x100 px.
            float scaleWidth = ((float) HelperUtils.dpToPx(wantedWidth)) / width;
            float scaleHeight = ((float) HelperUtils.dpToPx(wantedWidth)) / height;

            // CREATE A MATRIX FOR THE MANIPULATION
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);

            // "RECREATE" THE NEW BITMAP
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } else {
            // A null bitmap yields null instead of failing.
            return null;
        }
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();

        // Display.getSize exists from API 13; older releases fall back to the deprecated width and
        // height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        } else {
            point.set(display.getWidth(), display.getHeight());
        }

        return point;
    }

    /**
     * Opens a chooser for sharing plain text, with the subject, body and chooser title all taken
     * from string resources.
     */
    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String body = activity.getResources().getString(R.string.share_app_body);
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_app_subject));
        share.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_app_title)));
    }

    public static void setupActionBar(ActionBar actionBar) {
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setIcon(R.drawable.logo);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Sets VISIBLE only below API 11; on newer releases the view is left untouched.
     */
    public static void setVisibleCompat(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills rect with the visible part of the view in its own coordinates, and returns false when
     * none of it is visible.
     */
    public static boolean isVisibleOnScreen(View view, Rect rect) {
        return view.getLocalVisibleRect(rect);
    }

    public static void initAnalytics(Activity activity) {
        CrashHandler.start(activity.getApplicationContext(), "YOUR_APP_ID");
    }

    /**
     * Only Wi-Fi and mobile count as available; any other active network type, or no active
     * network at all, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false whenever Play Services are not ready. For errors the user can fix, it also
     * shows the platform dialog with request code 9000.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

        boolean result = true;

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
            } else {
                Log.i("HelperUtils", "This device is not supported.");
            }
            result = false;
        }
        return result;
    }

    /**
     * @param context context
     * @return depends of location mode settings
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        // The allowed-providers string is checked for gps first. When it names gps, network is
        // never checked, so a disabled GPS provider leads straight to false.
        try {
            // The list of allowed providers names them; the location mode from API 19 is only a
            // number, so it can't tell gps from network.
            String locationLabel = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (locationLabel != null && !locationLabel.equals("")) {
                if (locationLabel.contains("gps")) {
                    gpsEnabled = lm
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (gpsEnabled) {
                        Log.d(TAG, "GPS is enabled");
                        return true;
                    }
                } else if (locationLabel.contains("network")) {
                    // Network location counts only when Wi-Fi or mobile data is active and the
                    // network provider is switched on.
                    if (isNetworkAvailable(context)) {
                        networkEnabled = lm
                                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        if (networkEnabled) {
                            Log.d(TAG, "NETWORK is enabled");
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while reading the settings or providers yields false.
            return false;
        }
        Log.d(TAG, "NO LOCATING is enabled");
        return false;
    }

    /**
     * Looks up the version code of this app's own package.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Computes the ID once and caches it in PreferenceStore, so later calls return the same value
     * even if its sources change. The order of preference is the telephony device ID, then
     * "android" plus the build serial, then "android" plus a random UUID.
     */
    public static String getUniqueId(Context context) {
        String uniqueId = PreferenceStore.getInstance(context).getString("uniqueId", null);

        if(uniqueId == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null on a device without telephony, which leads to the serial
            // fallback.
            uniqueId = telephonyManager.getDeviceId();

            if(uniqueId == null || uniqueId.isEmpty()) {
                uniqueId = "android" + Build.SERIAL;
                // An empty or unknown serial identifies no device, so a random UUID is used instead.
                if (uniqueId.equals("android") || uniqueId.equals("android" + Build.UNKNOWN)) {
                    uniqueId = "android" + UUID.randomUUID().toString();
                }
            }

            PreferenceStore.getInstance(context).putString("uniqueId", uniqueId);
        }

        return uniqueId;
    }
}
