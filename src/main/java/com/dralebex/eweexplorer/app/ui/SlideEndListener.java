/*
 * Finishes a slide-up animation by clearing it, moving the view above its slot with a negative top
 * margin equal to its height, and hiding it. VisibilityAnimator attaches this listener, and its
 * showView later resets the margin.
 */
package com.dralebex.eweexplorer.app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class SlideEndListener implements Animation.AnimationListener {

    final View view;

    SlideEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing first drops the fill-after transform, so the margin alone positions the view
        // from then on.
        view.clearAnimation();
        // The cast requires the view to sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = -view.getHeight();
        view.setLayoutParams(params);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
