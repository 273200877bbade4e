/*
 * Runnable that, when run, sets the text of both given TextViews to the empty string, leaving
 * their colours unchanged.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.hangqing.qiquan.QiQuanAnimationLabel;

public class ClearTextRunnable implements Runnable {
    final QiQuanAnimationLabel label;
    final TextView view1;
    final TextView view2;
    public ClearTextRunnable(QiQuanAnimationLabel label, TextView view1, TextView view2) {
        this.label = label;
        this.view1 = view1;
        this.view2 = view2;
    }
    @Override
    public void run() {
        this.view1.setText("");
        this.view2.setText("");
    }
}
