/*
 * Declares a single callback that receives a Bitmap once it is ready.
 */
package com.dralebex.eweexplorer.app.callback;

import android.graphics.Bitmap;

/**
 * Listen for bitmap
 */
public interface BitmapCallback {

    public void onBitmapReady(Bitmap bitmap);
}
