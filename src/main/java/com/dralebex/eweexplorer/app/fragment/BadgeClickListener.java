/*
 * Drives the drawer's badge carousel and the menu navigation from one click handler shared by
 * every menu button. A click on either arrow steps the ViewFlipper one badge back or forward, with
 * slide animations that match the direction, and keeps both arrows' visibility in line with the
 * new position. Any other clicked view closes the drawer if one is set and navigates by that
 * view's id. All views are found through the owning NavigationDrawerFragment, so the fragment's
 * view must exist when a click arrives.
 */
package com.dralebex.eweexplorer.app.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.ui.NavigationHelper;

/**
 * Handles the badge buttons and all menu item interactions
 * just like screen changes.
 */
class BadgeClickListener implements View.OnClickListener {

    /**
     * Owning fragment; its root view, activity, drawerLayout and drawerAnchor are read on each
     * click.
     */
    final NavigationDrawerFragment fragment;

    BadgeClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // the flipper holding the badges
        ViewFlipper flipper = (ViewFlipper) this.fragment
                .getView()
                .findViewById(R.id.menu_badgeflipper);

        // Dispatches on the clicked view's id, so the same instance can be attached to the arrows
        // and to every menu button.
        switch (view.getId()) {
            case R.id.menu_badge_btn_prev:
                // check to not exceed the limit
                if (flipper.getDisplayedChild() > 0) {
                    flipper.setInAnimation(AnimationUtils
                            .loadAnimation(this.fragment
                                            .getActivity()
                                            .getApplicationContext(),
                                    R.anim.slide_in_from_left));
                    flipper.setOutAnimation(AnimationUtils
                            .loadAnimation(this.fragment
                                            .getActivity()
                                            .getApplicationContext(),
                                    R.anim.slide_out_to_right));

                    // The animations are set before the step, so the flipper plays them for this
                    // change. Example: with three badges at index 1, this shows index 0.
                    flipper.setDisplayedChild(flipper
                            .getDisplayedChild() - 1);
                    // A step back always leaves a badge ahead, so the next arrow is shown again.
                    this.fragment
                            .getView()
                            .findViewById(R.id.menu_badge_btn_next)
                            .setVisibility(View.VISIBLE);

                    // At the first badge there is nothing left to go back to, so the clicked prev
                    // arrow hides itself, as at index 0 in the example.
                    if (flipper.getDisplayedChild() == 0)
                        view.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.menu_badge_btn_next:
                // check to not exceed the limit
                if (flipper.getDisplayedChild() < flipper
                        .getChildCount() - 1) {
                    // Mirrors the prev case: the new badge enters from the right and the old one
                    // leaves to the left.
                    flipper.setInAnimation(AnimationUtils
                            .loadAnimation(this.fragment
                                            .getActivity()
                                            .getApplicationContext(),
                                    R.anim.slide_in_from_right));
                    flipper.setOutAnimation(AnimationUtils
                            .loadAnimation(this.fragment
                                            .getActivity()
                                            .getApplicationContext(),
                                    R.anim.slide_out_to_left));

                    flipper.setDisplayedChild(flipper
                            .getDisplayedChild() + 1);
                    this.fragment
                            .getView()
                            .findViewById(R.id.menu_badge_btn_prev)
                            .setVisibility(View.VISIBLE);

                    // Example: with three children, stepping from index 1 to 2 reaches
                    // getChildCount() - 1, so the next arrow hides itself.
                    if (flipper.getDisplayedChild() == flipper
                            .getChildCount() - 1)
                        view.setVisibility(View.INVISIBLE);
                }

                break;

            // every element but the batches are menu entries
            default:
                // close the drawer on selected menu entry
                if (this.fragment.drawerLayout != null) {
                    // drawerLayout is assigned only in setUp, so the null check lets menu clicks
                    // still navigate when the drawer was never set up.
                    this.fragment.drawerLayout
                            .closeDrawer(this.fragment.drawerAnchor);
                }
                // The id of the clicked menu button selects the destination; the two arrow ids
                // never reach this branch.
                NavigationHelper.navigateById(view.getId(), this.fragment.getActivity());

                break;
        }
    }
}
