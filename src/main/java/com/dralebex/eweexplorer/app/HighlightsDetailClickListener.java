/*
 * Routes clicks on the highlight detail screen by view id: the badge button passes the check-in
 * icon id to NavigationHelper.navigateById, and the navigation button opens the owner's place in a
 * maps app.
 */
package com.dralebex.eweexplorer.app;

import android.view.View;

import com.dralebex.eweexplorer.app.ui.NavigationHelper;

class HighlightsDetailClickListener implements View.OnClickListener {
    final HighlightsDetailActivity owner;

    HighlightsDetailClickListener(final HighlightsDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.highlight_detail_badge_btn_image:
                NavigationHelper.navigateById(R.drawable.icon_checkin, owner);
                break;
            case R.id.highlight_detail_btn_navigation:
                NavigationHelper.openPlaceInMaps(owner, owner.place);
                break;
        }
    }
}
