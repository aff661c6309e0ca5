/*
 * Keeps property listeners and, when the old and new Boolean values differ, sends each one a new
 * PropertyChangeEvent, in the order the listeners were added.
 */
package no.dravanor.loyaltyapp.components.networking;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class Observable {
    /**
     * Left out of Java serialization.
     */
    private transient List<PropertyChangeListener> propertyListeners = new ArrayList<>();

    public void addPropertyListener(PropertyChangeListener callback) {
        this.propertyListeners.add(callback);
    }

    public void notifyPropertyChanged(String name, Boolean from, Boolean to) {
        if (from != to) {
            for (PropertyChangeListener callback : propertyListeners) {
                callback.propertyChange(new PropertyChangeEvent(this, name, from, to));
            }
        }
    }
}
