/*
 * Builds a list row for one highlight place by inflating a layout and filling in its address,
 * first tag, name, rounded coordinates and first place image. Callers display the inflated view,
 * not this LinearLayout. getView returns that view, and the tag and click-listener overrides
 * forward to it, so a tag or listener set on this object lands on the displayed row.
 */
package com.dralebex.eweexplorer.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.place.CategoryType;
import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.place.PlaceImage;

import java.util.List;

public class HighlightOverviewItem extends LinearLayout {

    private Context context;
    private Place highlight;
    private View view;

    public HighlightOverviewItem(Context context, Place highlight) {
        super(context);
        this.context = context;
        this.highlight = highlight;
        // The view is inflated without a parent, so it is not attached to this layout; callers add
        // the view that getView returns.
        view = LayoutInflater.from(context).inflate(R.layout.highlight_overview_item, null, false);
    }

    @Override
    public Object getTag() {
        // Reads the tag from the inflated row, so it matches what setTag stored.
        return view.getTag();
    }

    /**
     * Refills the same inflated view on every call, so calling it twice returns one view with
     * fresh values.
     */
    public View getView() {
        // create formatted values
        String address = "";
        String tag = "";
        String name = "";
        String location = "";

        // address
        address = highlight.getStreet() + ", " + highlight.getZip() + " " + highlight.getCity();

        // isolate tag
        if (highlight.getTags().size() > 0) {
            // Only the first tag is shown, and the stored spelling without the umlaut is swapped
            // for display.
            tag = highlight.getTags().get(0).getName();
            if (tag.equals("Gebaeude")) {
                tag = "Gebäude";
            }
        }

        // name
        name = highlight.getName();

        // location
        double latitude = Math.round(highlight.getLatitude() * 100) / 100.0;
        double longitude = Math.round(highlight.getLongitude() * 100) / 100.0;

        location = latitude + "° / " + longitude + "°";

        // image
        List<PlaceImage> placeImages = highlight.getImagesByType(CategoryType.PLACE);
        int imgName = 0;

        if (placeImages.size() > 0) {
            // Turns the stored image path into a drawable resource name by lowercasing it and
            // replacing hyphens with underscores, so Old-Church becomes old_church. getIdentifier
            // gives 0 when no such drawable exists, and imgName also stays 0 when there are no
            // images.
            imgName = context.getResources().getIdentifier(placeImages.get(0).getImagePath().toLowerCase().replace("-", "_"), "drawable", context.getPackageName());
        }

        // write values to view
        ((TextView) view.findViewById(R.id.highlight_overviewitem_address)).setText(address);
        ((TextView) view.findViewById(R.id.highlight_overviewitem_tag)).setText(tag);
        ((TextView) view.findViewById(R.id.highlight_overviewitem_name)).setText(name);
        ((TextView) view.findViewById(R.id.highlight_overviewitem_location)).setText(location);
        ((ImageView) view.findViewById(R.id.highlight_overviewitem_image)).setImageResource(imgName);

        return view;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        view.setOnClickListener(l);
    }

    @Override
    public void setTag(Object tag) {
        view.setTag(tag);
    }
}
