/*
 * Marks itself changed before every notify, since java.util.Observable otherwise skips
 * notification, so each update reaches all observers.
 */
package com.dralebex.eweexplorer.app.customview.parallax;

import java.util.Observable;

class ParallaxObservable extends Observable {

    final ParallaxContainer container;

    ParallaxObservable(ParallaxContainer container) {
        this.container = container;
    }

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
