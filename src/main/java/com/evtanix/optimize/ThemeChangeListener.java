/*
 * Declares a single no-argument callback, notifyThemeChanged, for implementers.
 */
package com.evtanix.optimize;

public interface ThemeChangeListener {
    void notifyThemeChanged();
}
