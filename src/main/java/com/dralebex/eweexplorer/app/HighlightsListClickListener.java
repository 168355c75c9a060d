/*
 * Opens the highlight detail activity when a list item's details button is clicked, putting the
 * place's row id into the intent under EXTRA_PLACE_ID.
 */
package com.dralebex.eweexplorer.app;

import android.content.Intent;
import android.view.View;

import com.dralebex.eweexplorer.app.place.Place;

class HighlightsListClickListener implements View.OnClickListener {
    final HighlightsListActivity owner;

    HighlightsListClickListener(final HighlightsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.highlight_overviewitem_btn_details:
                // The button's tag must hold its Place; if the tag is null, nothing is started and
                // the click is dropped.
                Place place = (Place) view.getTag();
                if (place != null) {
                    Intent intent = new Intent(owner, HighlightsDetailActivity.class);
                    intent.putExtra(HighlightsDetailActivity.EXTRA_PLACE_ID, place.getRowId());
                    owner.startActivity(intent);
                }
                break;
        }
    }
}
