package com.dralebex.eweexplorer.app;

/**
 * Styleable arrays of the app's custom views, under the names their classes read them by.
 */
public final class Styleables {

    public static final int[] BlissTextView = R.styleable.BlissTextView;
}
