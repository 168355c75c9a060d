package com.dralebex.eweexplorer.app.task;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;

import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.callback.StateListener;
import com.dralebex.eweexplorer.app.customview.parallax.ParallaxContainer;
import com.dralebex.eweexplorer.app.customview.parallax.ParallaxImageView;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceStore;
import com.dralebex.eweexplorer.app.place.PlaceType;
import com.dralebex.eweexplorer.app.ui.HighlightOverviewItem;

import java.util.List;

/**
 * Loads the highlight overview items into the highlight overview container, first level
 * with images and text of name and address.
 */
public class HighlightOverviewTask extends AsyncTask<Void, HighlightOverviewItem, Void> {

    private StateListener callback;

    private View.OnClickListener clickListener;

    private ParallaxContainer container;

    private Context context;

    private Point screenSize;

    /**
     * @param context   Application context.
     * @param container Parallax container to add the highlight overview items on it.
     */
    public HighlightOverviewTask(Context context, ParallaxContainer container, Point screenSize, View.OnClickListener clickListener, StateListener callback) {
        this.context = context;
        this.container = container;
        this.screenSize = screenSize;
        this.clickListener = clickListener;
        this.callback = callback;
    }

    /**
     * Creates for each highlight item an {@link HighlightOverviewItem} and adds it to the parallax container.
     *
     * @param params None.
     * @return Null.
     */
    @Override
    protected Void doInBackground(Void... params) {
        List<Place> places = PlaceStore.getSortedPlacesByType(this.context, PlaceType.HIGHLIGHT);
        for (Place p : places) {
            HighlightOverviewItem overview = new HighlightOverviewItem(this.context, p);
            ParallaxImageView image = (ParallaxImageView) (overview.getView().findViewById(R.id.highlight_overviewitem_image));
            // Each image needs the screen height for its parallax offset and must observe the
            // container's scroll.
            image.setScreenHeight(this.screenSize.y);
            this.container.addObserver(image);
            overview.setOnClickListener(this.clickListener);
            overview.setTag(p);

            // One item per progress call, so onProgressUpdate reads only values[0].
            publishProgress(overview);
        }
        return null;
    }

    /**
     * Signals the listener only after all items have been published.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        this.callback.onFinished();
    }

    /**
     * Runs on the UI thread in publish order, which keeps the sorted order of the places.
     */
    @Override
    protected void onProgressUpdate(HighlightOverviewItem... values) {
        super.onProgressUpdate(values);

        HighlightOverviewItem overview = values[0];
        this.container.addView(overview.getView());
    }
}
