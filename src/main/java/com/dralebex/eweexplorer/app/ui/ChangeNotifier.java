/*
 * An Observable whose notifyObservers always marks itself changed first, so every call reaches the
 * observers.
 */
package com.dralebex.eweexplorer.app.ui;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
