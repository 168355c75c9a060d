/*
 * A ScrollView that tells registered observers each time it over-scrolls, passing a ScrollEvent
 * built from itself and a new Rect. CountTextView instances registered through addObserver use
 * these events to decide whether to start counting.
 */
package com.dralebex.eweexplorer.app.customview.counttext;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dralebex.eweexplorer.app.ui.ChangeNotifier;

import java.util.Observable;
import java.util.Observer;

public class CountTextScrollView extends ScrollView {

    /**
     * Created by every constructor, so it exists before any scroll callback arrives.
     */
    private Observable scrollObservable;

    public CountTextScrollView(Context context) {
        super(context);
        initObservable();
    }

    public CountTextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObservable();
    }

    public CountTextScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initObservable();
    }

    private void initObservable() {
        scrollObservable = new ChangeNotifier();
    }

    public void addObserver(Observer observer) {
        if (scrollObservable != null) {
            scrollObservable.addObserver(observer);
        }
    }

    /**
     * ScrollView routes scroll position changes through onOverScrolled, so this fires during
     * ordinary scrolling, not only at the edges.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Rect hitRect = new Rect();
        scrollObservable.notifyObservers(new ScrollEvent(this, hitRect));
    }
}
