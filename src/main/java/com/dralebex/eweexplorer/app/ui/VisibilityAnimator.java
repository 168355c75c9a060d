/*
 * Shows or hides a view that sits in a RelativeLayout. Hiding slides the view up by its own height
 * over the given duration and lets SlideEndListener park it with a negative top margin and GONE.
 * Showing makes it visible at once and resets the top margin to 0.
 */
package com.dralebex.eweexplorer.app.ui;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class VisibilityAnimator {

    private static void showView(View v) {
        v.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.topMargin = 0;
        v.setLayoutParams(params);
    }

    /**
     * Returns the new state: false when the view has started hiding, true when it has been shown.
     * A view that is INVISIBLE or GONE counts as hidden.
     */
    public static boolean toggleVisibility(View v, int duration) {
        if (v.getVisibility() == View.VISIBLE) {
            slideUp(v, duration);
            return false;
        } else {
            showView(v);
            return true;
        }
    }

    public static void slideUp(View v, int duration) {
        // Moves from the view's own position upward by one full height, measured relative to the
        // view itself.
        TranslateAnimation animate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1f);

        animate.setDuration(duration);
        // Fill-after keeps the view at the end point until SlideEndListener clears the animation
        // and applies the margin.
        animate.setFillAfter(true);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setAnimationListener(new SlideEndListener(v));
        v.startAnimation(animate);
    }
}
