package com.evtanix.optimize;

/**
 * Marker type of the QitaPageAdapter constructor that QitaPage uses (it passes null); it carries
 * nothing.
 */
public final class QitaPageAccess {

    private QitaPageAccess() {
    }
}
