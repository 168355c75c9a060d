/*
 * Runs on the view's handler thread and shows whatever displayValue the counting thread holds when
 * it runs.
 */
package com.dralebex.eweexplorer.app.customview.counttext;

class CountUpdater implements Runnable {

    final CountThread thread;

    CountUpdater(CountThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.view.setText(Integer.toString(thread.displayValue));
    }
}
