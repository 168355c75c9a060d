package com.dralebex.eweexplorer.app.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dralebex.eweexplorer.app.callback.BitmapCallback;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image of a place from its URL and stores it as the place's thumbnail.
 */
public class BitmapLoadTask extends AsyncTask {

    private Bitmap bitmap;

    private BitmapCallback callback;

    private PlaceImage imageSource;

    private Place place;

    /**
     * Creates a new {@code BitmapLoadTask} with the given place and {@link PlaceImage} param.
     *
     * @param place             Place to set the loaded bitmap on.
     * @param imageSource       Image holding the url to load the bitmap from.
     * @param bitmapCallback    Callback to invoke, when the bitmap is ready.
     */
    public BitmapLoadTask(final Place place, final PlaceImage imageSource, final BitmapCallback bitmapCallback) {
        this.imageSource = imageSource;
        this.callback = bitmapCallback;
        this.place = place;
    }

    /**
     * Runs on a background thread. On an IOException the bitmap stays null and the place keeps its
     * previous thumbnail.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            URL url = new URL(imageSource.getImagePath());
            InputStream stream = url.openStream();
            bitmap = BitmapFactory.decodeStream(stream);
            place.setThumbnail(bitmap);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // The callback always runs on the UI thread, with null if loading failed.
        callback.onBitmapReady(bitmap);
    }
}
