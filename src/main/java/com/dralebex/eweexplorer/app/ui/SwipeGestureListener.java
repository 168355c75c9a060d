/*
 * Turns horizontal flings into page changes on a ViewFlipper, using configurable slide animations
 * and a row of dot images that marks the current page. Touch events must be fed in through
 * handleTouch, which passes them to the GestureDetector built in the constructor; onFling then
 * calls showNext or showPrevious. Each page change updates the dots and reports the new index and
 * page count to the DimensionCallback. Trying to move past either end moves nothing but still
 * reports an out-of-range index: -1 at the start, or the page count at the end. The flipper must
 * be set, through the constructor or setViews, before showNext or showPrevious is called directly.
 */
package com.dralebex.eweexplorer.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.callback.DimensionCallback;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private GestureDetector detector;
    private ViewFlipper flipper;

    private LinearLayout dots;
    private Context context;

    private DimensionCallback listener;

    /**
     * By default, the next page slides in from the right while the current one slides out to the
     * left, and the reverse for the previous page; the setters replace these animations.
     */
    private int enterRightAnim = R.anim.slide_in_from_right;
    private int enterLeftAnim = R.anim.slide_in_from_left;
    private int exitRightAnim = R.anim.slide_out_to_right;
    private int exitLeftAnim = R.anim.slide_out_to_left;

    public SwipeGestureListener(Context context) {
        this.context = context;
        detector = new GestureDetector(context, this);
    }

    public SwipeGestureListener(Context context, ViewFlipper flipper, LinearLayout dots) {
        this.flipper = flipper;
        this.dots = dots;
        this.context = context;
        detector = new GestureDetector(context, this);
    }

    /**
     * Sets every dot to the inactive image and then the one at currentIndex to the active image,
     * so the dot row needs one ImageView per page.
     */
    private void updateDots(int currentIndex) {
        if(dots != null) {
            for(int x = 0; x < dots.getChildCount(); x++) {
                ((ImageView)dots.getChildAt(x)).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dot_inactive));
            }

            ((ImageView)dots.getChildAt(currentIndex)).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dot));
        }
    }

    /**
     * Marks the first dot active without moving the flipper.
     */
    public void resetDots() {
        updateDots(0);
    }

    /**
     * Set the animation for entering from left
     */
    public void setEnterLeftAnimation(int id) {
        enterLeftAnim = id;
    }

    /**
     * Sets the views
     */
    public void setViews(ViewFlipper flipper, LinearLayout dots) {
        this.flipper = flipper;
        this.dots = dots;
    }

    /**
     * Sets the objects which should get notified when a page changes
     */
    public void setPageChangeListener(DimensionCallback listener) {
        this.listener = listener;
    }

    /**
     * Handle the gesture motion
     */
    public boolean handleTouch(MotionEvent motionEvent) {
        if (detector != null) {
            return detector.onTouchEvent(motionEvent);
        } else {
            return false;
        }
    }

    /**
     * Set the animation for entering from right
     */
    public void setEnterRightAnimation(int id) {
        enterRightAnim = id;
    }

    /**
     * Show the next view
     */
    public boolean showNext() {
        // At the last page nothing moves, and the listener receives an index equal to the page
        // count, for example 3 for pages 0 to 2.
        if ((flipper.getDisplayedChild() + 1) > (flipper.getChildCount() - 1)) {
            if (listener != null) {
                listener.onPageChanged(flipper.getDisplayedChild() + 1, flipper.getChildCount());
            }

            return true;
        } else {
            // The animations are set before the child changes, so the flipper uses them for this
            // transition.
            flipper.setInAnimation(AnimationUtils.loadAnimation(context, enterRightAnim));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(context, exitLeftAnim));
            flipper.setDisplayedChild(flipper.getDisplayedChild() + 1);

            updateDots(flipper.getDisplayedChild());

            if (listener != null) {
                listener.onPageChanged(flipper.getDisplayedChild(), flipper.getChildCount());
            }
        }

        // Always returns true, so a qualifying fling counts as consumed even at either end.
        return true;
    }

    /**
     * Set the animation for exit on the left side
     */
    public void setExitLeftAnimation(int id) {
        exitLeftAnim = id;
    }

    /**
     * Show the previous view
     */
    public boolean showPrevious() {
        // At the first page nothing moves, and the listener receives -1.
        if ((flipper.getDisplayedChild() - 1) < 0) {
            if (listener != null) {
                listener.onPageChanged(flipper.getDisplayedChild() - 1, flipper.getChildCount());
            }

            return true;
        } else {
            flipper.setInAnimation(AnimationUtils.loadAnimation(context, enterLeftAnim));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(context, exitRightAnim));
            flipper.setDisplayedChild(flipper.getDisplayedChild() - 1);

            updateDots(flipper.getDisplayedChild());

            if (listener != null) {
                listener.onPageChanged(flipper.getDisplayedChild(), flipper.getChildCount());
            }
        }

        return true;
    }

    /**
     * Steps forward, but steps back one from the last page. Repeated calls therefore move to the
     * end and then bounce between the last two pages; for pages 0 to 2 the sequence is 1, 2, 1, 2.
     */
    public void cycleView() {
        if (flipper != null) {
            if(flipper.getDisplayedChild() == flipper.getChildCount() - 1) {
                showPrevious();
            } else {
                showNext();
            }
        }
    }

    /**
     * Set the animation for exit on the right side
     */
    public void setExitRightAnimation(int id) {
        exitRightAnim = id;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any exception, for example from a flipper not yet set, is swallowed, and the fling is
        // reported as not handled.
        try {
            // ignore mostly vertical gestures
            if (Math.abs(e1.getY() - e2.getY()) > 250) {
                return false;
            }

            // A fling needs more than 120 px of horizontal travel and a speed above 200 px/s.
            // Right-to-left shows the next page and left-to-right the previous one; for example, a
            // swipe from x 400 to x 250 at 800 px/s shows the next page.
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                return showNext();
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                return showPrevious();
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
