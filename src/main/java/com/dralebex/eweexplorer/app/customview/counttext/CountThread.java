/*
 * Counts from 0 toward the view's target in 1000 steps, sleeping about 1 ms per step and posting
 * each value to the view's handler.
 */
package com.dralebex.eweexplorer.app.customview.counttext;

class CountThread extends Thread {

    private float duration = 1000;
    private long step = 0;
    final CountTextView view;
    private float increment;
    int displayValue = 0;

    public CountThread(CountTextView view) {
        this.view = view;
        // Per-step amount: a target of 500 gives 0.5, so step 0 shows 0 and step 999 shows 500.
        increment = ((float) view.targetValue) / duration;
    }

    @Override
    public void run() {
        while (step < duration) {
            // derived from the step count so fractional increments are not lost
            displayValue = (int) (increment * (step + 1));
            view.handler.post(new CountUpdater(this));
            step++;
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        view.handler.post(new CountFinisher(this));
    }
}
