package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/** Gives the focus to the field whose keyboard the LOF split page opens. */
public class JjfcFocusRunnable implements Runnable {
    final LOFJJFC owner;
    final View view;

    public JjfcFocusRunnable(LOFJJFC owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
