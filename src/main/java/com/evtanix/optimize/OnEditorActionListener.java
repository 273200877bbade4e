package com.evtanix.optimize;

import android.view.View;

/**
 * Told when an action key of the in-app keyboard (KeyboardPopup) is pressed: the field's id, the
 * key code (6 = done, as EditorInfo.IME_ACTION_DONE) and the field.
 */
public interface OnEditorActionListener {
    void onEditorAction(int id, int keyCode, View view);
}
