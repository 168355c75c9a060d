package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the map fragment: its view is empty, and it holds one map.
 */
public class i extends Fragment {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
