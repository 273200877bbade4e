package com.evtanix.optimize;

import android.view.View;

/** Told when the in-app keyboard's action key (done, next...) is pressed for view. */
public interface OnImeActionListener {
    void onImeAction(int actionCode, View view);
}
