/*
 * Stands in for Android's Geocoder wherever a test names it in its shadows config. isPresent
 * reports the static flag, and a name lookup returns the address stored under exactly that name,
 * or an empty list.
 */
package com.dralebex.eweexplorer.app;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's geocoder for the tests: it knows the places put in {@link #known} by name.
 */
@Implements(Geocoder.class)
public class NamedPlacesGeocoder {

    /**
     * Static, so entries outlive a single test; nothing here clears them.
     */
    static final Map<String, Address> known = new HashMap<>();
    static boolean present = true;

    @Implementation
    protected static boolean isPresent() {
        return present;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        if (known.containsKey(name)) {
            found.add(known.get(name));
        }
        return found;
    }
}
