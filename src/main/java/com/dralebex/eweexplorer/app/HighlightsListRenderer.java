/*
 * Rebuilds the map's highlight detail panel from a list of place markers; it is posted to the UI
 * thread and acts only while the map activity is in highlight mode. With no markers it shows the
 * no-highlight text and hides the flipper and the pagination row. Otherwise it clears both
 * containers and adds one inflated page to the flipper and one inactive dot to the pagination row
 * for each marker, in list order. It then resets the dots, shows the flipper and sets the count
 * text according to the list size.
 */
package com.dralebex.eweexplorer.app;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.place.Place;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.PlaceMarker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class HighlightsListRenderer implements Runnable {
    final MapHighlightsCallback owner;
    /**
     * The markers to render; their order fixes the order of pages and dots.
     */
    final List<PlaceMarker> highlights;

    HighlightsListRenderer(final MapHighlightsCallback owner, List<PlaceMarker> highlights) {
        this.owner = owner;
        this.highlights = highlights;
    }

    @Override
    public void run() {
        // Outside highlight mode the panel is left exactly as it was.
        if (owner.owner.highlightMode) {
            if (highlights.size() < 1) {
                ((TextView) owner.owner.findViewById(R.id.fragment_map_highlight_details_count)).setText(owner.owner.getResources().getString(R.string.map_highlight_detail_count_noHighlight));
                owner.owner.findViewById(R.id.fragment_map_highlight_details_flipper).setVisibility(View.GONE);
                owner.owner.findViewById(R.id.fragment_map_highlight_pagination).setVisibility(View.GONE);
            } else {
                // Add pagination
                LinearLayout pagination = (LinearLayout) owner.owner.findViewById(R.id.fragment_map_highlight_pagination);
                // Both containers are emptied first, so a second render replaces the earlier pages
                // and dots rather than adding to them.
                pagination.removeAllViews();

                ((ViewFlipper) owner.owner.findViewById(R.id.fragment_map_highlight_details_flipper)).removeAllViews();

                for (PlaceMarker marker : highlights) {
                    Place place = marker.getPlace();
                    // The page is inflated without a parent and is only attached to the flipper at
                    // the end of this iteration.
                    RelativeLayout rl = (RelativeLayout) owner.owner.getLayoutInflater().inflate(R.layout.map_checkin_data, null);

                    // Distance
                    ((TextView) rl.findViewById(R.id.checkin_highlight_details_distance)).setText(Integer.toString(Math.round(place.getDistance() * 10) / 10) + "m");
                    // Title
                    ((TextView) rl.findViewById(R.id.checkin_highlight_details_headline)).setText(place.getName());

                    // Checked-in places show the check-in time, the active badge and a share button;
                    // the others get the flipper touch listener and the inactive badge.
                    if (place.isCheckedIn()) {
                        // Text
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                        // The timestamp is read as epoch milliseconds and formatted as
                        // day.month.year hours:minutes in the default time zone.
                        String dateString = sdf.format(new Date(place.getTimestamp()));
                        ((TextView) rl.findViewById(R.id.checkin_highlight_details_state)).setText(String.format(owner.owner.getResources().getString(R.string.checkin_old), dateString));

                        // Badge
                        ((ImageView) rl.findViewById(R.id.checkin_highlight_details_badge)).setImageBitmap(BitmapFactory.decodeResource(owner.owner.getResources(), place.getActiveBadge()));

                        // Remove background
                        rl.setBackgroundResource(0);

                        // Only checked-in pages show the share button; its tag holds the place so
                        // the activity's shared click listener can tell which place was tapped.
                        rl.findViewById(R.id.checkin_highlight_btn_share).setOnClickListener(owner.owner.clickListener);
                        rl.findViewById(R.id.checkin_highlight_btn_share).setVisibility(View.VISIBLE);
                        rl.findViewById(R.id.checkin_highlight_btn_share).setTag(marker.getPlace());

                    } else {
                        // Pages that are not checked in keep their place as a tag and send their
                        // touches to the activity's flipper touch listener.
                        rl.setTag(marker.getPlace());
                        rl.setOnTouchListener(owner.owner.flipperTouchListener);

                        // Badge
                        ((ImageView) rl.findViewById(R.id.checkin_highlight_details_badge)).setImageBitmap(BitmapFactory.decodeResource(owner.owner.getResources(), place.getInactiveBadge()));
                    }

                    // Pagination
                    ImageView img = new ImageView(owner.owner.getApplicationContext());
                    // Every page gets an inactive dot here; the dots are reset only after the loop
                    // has added all of them.
                    img.setImageBitmap(BitmapFactory.decodeResource(owner.owner.getResources(), R.drawable.dot_inactive));
                    // Five density-independent pixels are converted to pixels and used as padding
                    // on the left and right of each dot.
                    int padding = HelperUtils.dpToPx(5);
                    img.setPadding(padding, 0, padding, 0);
                    pagination.addView(img);

                    ((ViewFlipper) owner.owner.findViewById(R.id.fragment_map_highlight_details_flipper)).addView(rl);
                }
                // This runs after the loop so the touch handler works on the complete set of pages
                // and dots.
                owner.owner.touchHandler.resetDots();
                owner.owner.findViewById(R.id.fragment_map_highlight_details_flipper).setVisibility(View.VISIBLE);
                // With exactly one marker the count format gets empty strings and the pagination
                // is hidden. With more markers it gets "n" and "s" and the dots are shown, so
                // three markers fill it with "n", 3, "s".
                if (highlights.size() == 1) {
                    ((TextView) owner.owner.findViewById(R.id.fragment_map_highlight_details_count)).setText(String.format(owner.owner.getResources().getString(R.string.map_highlight_detail_count), "", highlights.size(), ""));
                    owner.owner.findViewById(R.id.fragment_map_highlight_pagination).setVisibility(View.GONE);
                } else {
                    ((TextView) owner.owner.findViewById(R.id.fragment_map_highlight_details_count)).setText(String.format(owner.owner.getResources().getString(R.string.map_highlight_detail_count), "n", highlights.size(), "s"));
                    owner.owner.findViewById(R.id.fragment_map_highlight_pagination).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
