/*
 * Builds a frame that hosts a vertical LinearLayout inside a ParallaxScrollView and hands that
 * scroll view's update events to observers added here. The constructor inflates
 * parallax_scrollview into itself, places the scroll view in the wrapper found in that layout and
 * attaches the content layout. The one-argument addView then sends children into the content
 * layout so they scroll together.
 */
package com.dralebex.eweexplorer.app.customview.parallax;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dralebex.eweexplorer.app.R;

import java.util.Observable;
import java.util.Observer;

public class ParallaxContainer extends FrameLayout {

    /**
     * Package-visible so ParallaxScrollView can publish its updates through it.
     */
    Observable observable = new ParallaxObservable(this);
    private LinearLayout contentLayout;
    private ScrollView scrollView;

    public ParallaxContainer(final Activity activity) {
        super(activity.getApplicationContext());

        activity.getLayoutInflater().inflate(R.layout.parallax_scrollview, this, true);

        scrollView = new ParallaxScrollView(this, activity.getApplicationContext());
        FrameLayout wrapper = (FrameLayout)findViewById(R.id.parallax_scrollview_wrapper);
        wrapper.addView(scrollView);

        contentLayout = new LinearLayout(activity.getApplicationContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
    }

    public void addObserver(Observer observer) {
        if (observable != null) {
            observable.addObserver(observer);
        }
    }

    @Override
    public void addView(View child) {
        contentLayout.addView(child);
        invalidate();
    }
}
