package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * An InputEventListener for pages that only handle the keyboard's action key; the other input
 * events are left to the fields (nothing consumed).
 */
public abstract class ImeActionCallback implements InputEventListener {

    @Override
    public abstract void onImeAction(int actionCode, View view);

    @Override
    public void onEditClick(View edit) {
    }

    @Override
    public void onEditFocusChanged(View view, boolean isFocus) {
    }

    @Override
    public boolean onEditKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onEditTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onDrag(int state, View view, int[] pos) {
    }
}
