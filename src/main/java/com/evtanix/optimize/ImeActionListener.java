/*
 * Adapter that forwards each IME action code and its view to the login screen's own handler,
 * overriding only onImeAction from DefaultInputListener.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

public class ImeActionListener extends DefaultInputListener {
    final WeituoLogin login;

    public ImeActionListener(final WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void onImeAction(final int n, final View view) {
        this.login.handleOnImeActionEvent(n, view);
    }
}
