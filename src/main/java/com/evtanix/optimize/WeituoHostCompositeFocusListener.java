/*
 * Puts two focus listeners behind one, after first hiding the host's custom soft keyboard when a
 * view loses focus.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostCompositeFocusListener implements View.OnFocusChangeListener {
    final WeituoHost host;
    final View.OnFocusChangeListener first;
    final View.OnFocusChangeListener second;

    public WeituoHostCompositeFocusListener(WeituoHost weituoHost, View.OnFocusChangeListener listener1, View.OnFocusChangeListener listener2) {
        this.host = weituoHost;
        this.first = listener1;
        this.second = listener2;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // The keyboard is hidden only when focus is lost and the host has a soft keyboard; gaining
        // focus leaves it alone.
        if (!(focused || WeituoHost.getSoftKeyboard(this.host) == null)) {
            WeituoHost.getSoftKeyboard(this.host).hideKeyboard();
        }
        if (this.first != null) {
            this.first.onFocusChange(view, focused);
        }
        // Skipping second when it is the same object as first keeps one listener from running
        // twice; either one may be null.
        if (this.second != null && this.second != this.first) {
            this.second.onFocusChange(view, focused);
        }
    }
}
