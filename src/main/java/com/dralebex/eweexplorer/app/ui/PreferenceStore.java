/*
 * Each getInstance call wraps the same private "eweexplorer" file in a new object, so all
 * instances share their values. The getters return the given default when a key is missing, and
 * each setter commits one value with apply.
 */
package com.dralebex.eweexplorer.app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all kept in one shared preferences file.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("eweexplorer", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        // The application context keeps the wrapper from holding on to an activity.
        return new PreferenceStore(context.getApplicationContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() changes the in-memory values at once and writes the file in the background,
        // returning no result.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
