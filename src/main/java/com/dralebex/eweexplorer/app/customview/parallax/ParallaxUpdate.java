/*
 * Holds one scroll snapshot: the container, scroll offsets, the scroll view's hit rect and a
 * scroll percentage. ParallaxImageView reads its package fields.
 */
package com.dralebex.eweexplorer.app.customview.parallax;

import android.graphics.Rect;

public class ParallaxUpdate {
    final ParallaxContainer owner;
    int scrollX;
    int scrollY;
    Rect hitRect;
    float scrollPercent;

    public ParallaxUpdate(ParallaxContainer owner, int scrollX, int scrollY, Rect hitRect, float scrollPercent) {
        this.owner = owner;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.hitRect = hitRect;
        this.scrollPercent = scrollPercent;
    }
}
