/*
 * Posted after counting ends, it sets the text to the rounded target value so the final display
 * matches it rather than a truncated step.
 */
package com.dralebex.eweexplorer.app.customview.counttext;

class CountFinisher implements Runnable {

    final CountThread thread;

    CountFinisher(CountThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.view.setText("" + Math.round(thread.view.targetValue));
    }
}
