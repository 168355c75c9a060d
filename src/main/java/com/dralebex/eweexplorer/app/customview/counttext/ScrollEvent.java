/*
 * Carries the over-scrolled view and a Rect to observers; CountTextView reads only the Rect.
 */
package com.dralebex.eweexplorer.app.customview.counttext;

import android.graphics.Rect;

class ScrollEvent {

    final CountTextScrollView scrollView;
    private Rect rect;

    public ScrollEvent(CountTextScrollView scrollView, Rect rect) {
        this.scrollView = scrollView;
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
