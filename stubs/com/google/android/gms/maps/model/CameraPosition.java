package com.google.android.gms.maps.model;

/**
 * Stand-in for a camera position: where the camera looks, and its zoom in the field b.
 */
public class CameraPosition {

    public final LatLng target;
    public final float b;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.b = zoom;
    }

    public static class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Sets the zoom. */
        public Builder a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
