/*
 * Stores a loaded bitmap as the place's thumbnail and shows it in the service point detail image
 * after scaling it with HelperUtils.scaleBitmap and the value 115.
 */
package com.dralebex.eweexplorer.app;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralebex.eweexplorer.app.callback.BitmapCallback;
import com.dralebex.eweexplorer.app.ui.HelperUtils;

class ServicepointImageCallback implements BitmapCallback {
    final ServicepointDetailActivity owner;

    ServicepointImageCallback(final ServicepointDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The place keeps the bitmap exactly as it was received; only the image view gets the
        // scaled result.
        owner.place.setThumbnail(bitmap);
        ImageView imageView = (ImageView) owner.findViewById(R.id.servicepoint_detail_image);
        imageView.setImageBitmap(null);
        imageView.setImageBitmap(HelperUtils.scaleBitmap(bitmap, 115));
    }
}
