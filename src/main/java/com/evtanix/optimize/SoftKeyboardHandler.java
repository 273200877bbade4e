package com.evtanix.optimize;

/** A page that can put its soft keyboard away (e.g. when a result list is touched). */
public interface SoftKeyboardHandler {
    void hideSoftKeyboard();
}
