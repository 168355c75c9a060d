package com.dralebex.eweexplorer.app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dralebex.eweexplorer.app.callback.MapActionListener;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

import java.util.List;

/**
 * Loads all markers in the background and displays it one by one with the map.
 */
public class MarkerLoadTask extends AsyncTask<Void, Place, Void> {
    private Context context;
    private GoogleMap map;

    private PlaceType placeType;

    private MapActionListener callback;

    /**
     * Set from onCancelled and polled by the loop, so cancellation stops before the next place.
     */
    private boolean cancelled = false;

    /**
     * @param context Application context.
     * @param map      Google map for creating markers on the map.
     * @param type     Tpye of place to specify database query.
     * @param callback Map callbacks to invoke for each marker and once all are loaded.
     */
    public MarkerLoadTask(Context context, GoogleMap map, PlaceType type, MapActionListener callback) {
        this.context = context;
        this.map = map;
        this.placeType = type;
        this.callback = callback;
    }

    /**
     * The icon is the place marker's drawable.
     */
    private Marker createMarker(PlaceMarker placeMarker) {
        return this.map.addMarker(new MarkerOptions()
                .position(placeMarker.getPosition()).
                        icon(BitmapDescriptorFactory.fromResource(placeMarker.getIcon())));
    }

    /**
     * Loads all places of the type and publishes them one by one as progress.
     *
     * @param params Additional params.
     * @return Null.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // Only publishes places. Markers are created in onProgressUpdate on the UI thread because
        // map calls must run there.
        List<Place> places = PlaceStore.getSortedPlacesByType(this.context, placeType);
        try {
            for (final Place place : places) {
                if (cancelled) {
                    this.map.clear();
                    break;
                }

                // Places of type UNKOWN are skipped and never get a marker.
                if (place.getPlaceType() != PlaceType.UNKOWN) {
                    publishProgress(place);
                }
            }
        } catch (NullPointerException ex) {
            return null;
        }

        return null;
    }

    /**
     * Called when all markers have been loaded.
     *
     * @param result Nothing.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        this.map.getUiSettings().setAllGesturesEnabled(true);

        this.callback.onMarkersLoaded();
    }

    /**
     * Creates the marker of a place and passes it to {@link MapActionListener#onMarkerAdded(Marker, PlaceMarker)}.
     *
     * @param params One place object.
     */
    @Override
    protected void onProgressUpdate(Place... params) {
        super.onProgressUpdate(params);

        Place place = params[0];
        final float latitude = place.getLatitude();
        final float longitude = place.getLongitude();

        // -1 marks missing coordinates. Such places are dropped without a marker or callback.
        if (latitude == -1 || longitude == -1) {
            return;
        }

        PlaceMarker placeMarker = new PlaceMarker(new LatLng(latitude, longitude), place, place.getMarkerIcon());
        final Marker marker = createMarker(placeMarker);

        // Registers the marker with the listener, which caches it and groups it by type.
        this.callback.onMarkerAdded(marker, placeMarker);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
    }
}
