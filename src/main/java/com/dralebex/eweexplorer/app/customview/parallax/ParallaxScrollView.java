/*
 * A ScrollView that, on each over-scroll away from both ends, sends its container's observers a
 * ParallaxUpdate.
 */
package com.dralebex.eweexplorer.app.customview.parallax;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ScrollView;

class ParallaxScrollView extends ScrollView {

    final ParallaxContainer container;

    public ParallaxScrollView(ParallaxContainer container, Context context) {
        super(context);
        this.container = container;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        int diffBottom = this.getChildAt(getChildCount() - 1).getBottom() - (this.getHeight() + this.getScrollY());
        int diffTop = getChildAt(0).getTop() - this.getScrollY();

        // No update is sent when the content's bottom meets the visible bottom or the first
        // child's top equals scrollY, that is at either end of scrolling.
        if ((diffBottom != 0) && (diffTop != 0)) {
            Rect hitRect = new Rect();
            getHitRect(hitRect);
            // Scroll offset as a percentage of view height, e.g. scrollY 200 on an 800 px view
            // gives 25.
            float scrollPercent = 100f / getHeight() * getScrollY();
            container.observable.notifyObservers(new ParallaxUpdate(container, scrollX, scrollY, hitRect, scrollPercent));
        }
    }
}
