package com.evtanix.optimize;

import android.view.View;

/** Told when the in-app keyboard is dragged: its state, the view and its screen position. */
public interface OnDragListener {
    void onDrag(int state, View view, int[] location);
}
