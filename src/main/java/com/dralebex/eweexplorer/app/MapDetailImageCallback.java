/*
 * Takes a loaded bitmap and shows it in the map detail image view after scaling it with
 * HelperUtils.scaleBitmap and the value 115; the view's image is set to null before the scaled
 * bitmap is assigned.
 */
package com.dralebex.eweexplorer.app;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralebex.eweexplorer.app.callback.BitmapCallback;
import com.dralebex.eweexplorer.app.ui.HelperUtils;

class MapDetailImageCallback implements BitmapCallback {
    final MapActivity owner;

    MapDetailImageCallback(final MapActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ImageView imageView = (ImageView) owner.findViewById(R.id.map_fragment_details_img_view);
        imageView.setImageBitmap(null);
        imageView.setImageBitmap(HelperUtils.scaleBitmap(bitmap, 115));
    }
}
