package com.dralebex.eweexplorer.app;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.SwipeGestureListener;

/**
 * Tour through the app's screens: pages are flung or stepped through with the next button, and the
 * close button shows on the last page.
 */
public class TourActivity extends ActionBarActivity {

    /**
     * Pages the tour; TourTouchListener feeds it the touches and TourClickListener advances it.
     */
    SwipeGestureListener slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelperUtils.initAnalytics(this);

        setContentView(R.layout.activity_tour);

        ViewFlipper pages = (ViewFlipper) findViewById(R.id.tour_flipper);
        slider = new SwipeGestureListener(getApplicationContext(), pages, null);
        slider.setPageChangeListener(new TourProgressCallback(this));
        pages.setOnTouchListener(new TourTouchListener(this));

        View.OnClickListener clickListener = new TourClickListener(this);
        // Both buttons share one listener instance.
        findViewById(R.id.tour_action_btn_next).setOnClickListener(clickListener);
        findViewById(R.id.tour_action_btn_close).setOnClickListener(clickListener);
    }
}
