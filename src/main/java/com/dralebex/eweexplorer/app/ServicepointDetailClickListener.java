/*
 * Handles clicks on the service point detail screen by view id. The navigation button opens the
 * place in a maps app, and the website button opens the website string as a URI for viewing. The
 * email button shows a chooser for a plain-text send intent addressed to the owner's email.
 */
package com.dralebex.eweexplorer.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralebex.eweexplorer.app.ui.NavigationHelper;

class ServicepointDetailClickListener implements View.OnClickListener {
    final ServicepointDetailActivity owner;

    ServicepointDetailClickListener(final ServicepointDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.highlight_detail_btn_navigation:
                NavigationHelper.openPlaceInMaps(owner, owner.place);
                break;
            case R.id.servicepoint_detail_btn_website:
                // A null or empty website does nothing, so no view intent is ever started without
                // an address.
                if (owner.website != null && !owner.website.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.website));
                    owner.startActivity(intent);
                }
                break;
            case R.id.servicepoint_detail_btn_email:
                // The same null-or-empty rule applies to the email address.
                if (owner.email != null && !owner.email.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // EXTRA_EMAIL takes an array of recipient addresses, so the single address is
                    // wrapped in a one-element array.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{owner.email});
                    owner.startActivity(Intent.createChooser(intent, "Email senden..."));
                }
                break;
        }
    }
}
