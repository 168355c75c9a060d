/*
 * Gives an image a parallax shift by moving one pixel of padding between top and bottom on each
 * visible scroll update. setImageResource makes the view shorter than the bitmap by twice
 * parallaxOffset and puts that margin into bottom padding. update then passes each event to
 * applyParallax, which compares its scrollY with the previous one. setScreenHeight must be called
 * before any update arrives.
 */
package com.dralebex.eweexplorer.app.customview.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralebex.eweexplorer.app.ui.HelperUtils;

import java.util.Observable;
import java.util.Observer;

public class ParallaxImageView extends ImageView implements Observer{
    private int screenHeight = -1;
    private ParallaxUpdate previousUpdate;
    /**
     * Top plus bottom padding stays at twice this value, 200, because each update moves one pixel
     * from one side to the other.
     */
    private int parallaxOffset = 100;
    private int bitmapHeight;

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyParallax(ParallaxUpdate update) {
        // The first update is only stored, giving a baseline scrollY to compare against.
        if (previousUpdate == null) {
            previousUpdate = update;
        } else {

            int pTop = getPaddingTop();
            int pBottom = getPaddingBottom();

            if (previousUpdate.scrollY < update.scrollY) {
                // One pixel per update whatever the scroll distance; e.g. from 0/200, scrolling
                // down gives 1/199, then 2/198, with the top capped at 199.
                if (getPaddingTop() + 1 < 2 * parallaxOffset) {
                    pTop++;
                    pBottom--;
                }
            } else {
                if (getPaddingBottom() + 1 < 2 * parallaxOffset) {
                    pTop--;
                    pBottom++;
                }
            }

            setPadding(0, pTop, 0, pBottom);

            previousUpdate = update;
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null) {
            bitmapHeight = bitmap.getHeight();
            // Requires a RelativeLayout parent with layout params already set; e.g. a 600 px
            // bitmap makes the view 400 px tall.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
            params.height = bitmapHeight - 2 * parallaxOffset;

            Log.d("ParallaxImageView", " bitmapHight=" + bitmapHeight + ", imageViewHight=" + params.height);
            setPadding(0, 0, 0, 2 * parallaxOffset);
        }
    }
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    public void update(Observable observable, Object o) {
        if (screenHeight == -1) {
            throw new IllegalArgumentException("Parameter 'ScreenHeight' has not been set!");
        }

        if (HelperUtils.isVisibleOnScreen(this, ((ParallaxUpdate)o).hitRect)) {
            applyParallax((ParallaxUpdate)o);
        }
    }
}
