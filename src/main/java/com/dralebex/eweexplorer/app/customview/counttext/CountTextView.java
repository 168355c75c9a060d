/*
 * Shows a number that counts up from 0 to a target value once, animated by a background
 * CountThread. Callers set the value with setValue, then call startCounting directly or register
 * the view with a CountTextScrollView, whose ScrollEvents start the count once the view is
 * visible.
 */
package com.dralebex.eweexplorer.app.customview.counttext;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.dralebex.eweexplorer.app.customview.bliss.BlissTextView;
import com.dralebex.eweexplorer.app.ui.HelperUtils;

import java.util.Observable;
import java.util.Observer;

public class CountTextView extends BlissTextView implements Observer {

    /**
     * Set on first start and never cleared, so each view counts at most once.
     */
    private boolean animating = false;
    long targetValue;
    /**
     * Created on the constructing thread; CountThread posts its text updates through it.
     */
    Handler handler;

    public CountTextView(Context context) {
        super(context);
        initView();
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        setText("0");
        handler = new Handler();
    }

    public void startCounting() {
        if (!animating) {
            new CountThread(this).start();
            animating = true;
        }
    }

    /**
     * Must be called before counting starts, since CountThread reads the target in its
     * constructor.
     */
    public void setValue(long value) {
        targetValue = value;
    }

    @Override
    public void update(Observable observable, Object o) {
        if (HelperUtils.isVisibleOnScreen(this, ((ScrollEvent) o).getRect())) {
            startCounting();
        }
    }
}
