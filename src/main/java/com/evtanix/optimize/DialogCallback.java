package com.evtanix.optimize;

/** Owner of a dialog shown through PageService: told when it is shown and dismissed. */
public interface DialogCallback {
    void onShow();

    void onDismiss();
}
