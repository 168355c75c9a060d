package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.s;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the map fragment: its view is empty, and it holds one map.
 */
public class i extends s {

    private final GoogleMap map = new GoogleMap();

    /** Makes a map fragment. */
    public static i z() {
        return new i();
    }

    /** Its map. */
    public GoogleMap B() {
        return map;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
