/*
 * Handles the tour buttons: next moves the owner's slider to its next page, and close finishes the
 * tour activity.
 */
package com.dralebex.eweexplorer.app;

import android.view.View;

class TourClickListener implements View.OnClickListener {
    final TourActivity owner;

    TourClickListener(final TourActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.tour_action_btn_next:
                owner.slider.showNext();
                break;
            case R.id.tour_action_btn_close:
                owner.finish();
        }
    }
}
