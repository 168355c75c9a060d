package com.dralebex.eweexplorer.app;

import android.view.ViewTreeObserver;

import com.dralebex.eweexplorer.app.task.WorkaroundTask;

/**
 * Runs the map's redraw workaround once the map layout is first laid out.
 */
class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MapActivity activity;

    MapLayoutListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first: the workaround's own view changes lay the map out again.
        activity.findViewById(R.id.map_fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Only the first layout starts the task, because this listener is gone before any later
        // layout.
        new WorkaroundTask(activity).execute();
    }
}
