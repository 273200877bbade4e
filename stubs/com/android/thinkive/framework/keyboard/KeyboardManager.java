/*
 * Stand-in for the Thinkive framework's KeyboardManager (no registry serves the framework).
 */
package com.android.thinkive.framework.keyboard;

import android.widget.PopupWindow;

/**
 * The framework's own keyboard for H5 input fields. The stand-in shows none, so it is never
 * showing; dismiss closes one if it is.
 */
public class KeyboardManager {
    private static final KeyboardManager INSTANCE = new KeyboardManager();

    private PopupWindow keyboard;

    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return keyboard != null && keyboard.isShowing();
    }

    public void dismiss() {
        if (keyboard != null) {
            keyboard.dismiss();
            keyboard = null;
        }
    }
}
