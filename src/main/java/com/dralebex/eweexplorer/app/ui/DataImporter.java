package com.dralebex.eweexplorer.app.ui;

import android.content.Context;

import com.dralebex.eweexplorer.app.callback.FilterCallback;
import com.dralebex.eweexplorer.app.callback.StateListener;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceImageImporter;
import com.dralebex.eweexplorer.app.place.PlaceJsonMapper;
import com.dralebex.eweexplorer.app.place.PlacePropertyImporter;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.place.PlaceTagImporter;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.task.LastUpdateChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the backend for changed places and imports the places of a type.
 */
public class DataImporter {

    /**
     * Asks the backend for its last changes; the callback hears of the types that changed.
     */
    public static void startTask(Context context, FilterCallback callback) {
        new LastUpdateChecker(context, callback).execute();
    }

    /**
     * Replaces the stored places of the type with the ones the url gives. The listener hears their
     * number first, then of each place once it is stored. A failed call throws, so the caller
     * keeps its old last-change date.
     */
    public static void importItems(Context context, PlaceType type, String url, StateListener listener)
            throws JSONException {
        String response = ApiClient.fetch(url);
        if (response == null) {
            // A JSONException, so callers handle a failed fetch and malformed JSON the same way.
            throw new JSONException("No places from " + url);
        }
        JSONArray items = new JSONArray(response);
        // Counted before any place is dropped. For example, 10 items with one left out give a
        // count of 10 but nine onItemDone calls.
        listener.onItemCount(items.length());
        // The old places go only once the response has parsed as an array. An exception after this
        // point leaves the type partly imported.
        PlaceStore.removePlacesByType(context, type);

        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Place place = PlaceJsonMapper.storePlaceFromJson(context, item);
            // A place the mapper could not store, such as one lacking a field, is left out.
            if (place == null) {
                continue;
            }
            // getJSONArray throws when tags, images or properties is missing, which ends the whole
            // import there.
            JSONArray tags = item.getJSONArray("tags");
            for (int j = 0; j < tags.length(); j++) {
                PlaceTagImporter.importTag(context, place, tags.getJSONObject(j));
            }
            JSONArray images = item.getJSONArray("images");
            for (int j = 0; j < images.length(); j++) {
                PlaceImageImporter.importImage(context, place, images.getJSONObject(j));
            }
            JSONArray properties = item.getJSONArray("properties");
            for (int j = 0; j < properties.length(); j++) {
                PlacePropertyImporter.importProperty(context, place, properties.getJSONObject(j));
            }
            listener.onItemDone();
        }
    }
}
