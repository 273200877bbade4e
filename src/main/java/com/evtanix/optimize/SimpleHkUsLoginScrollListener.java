package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.SimpleHkUsLogin;

public class SimpleHkUsLoginScrollListener implements HkScrollCallback {
    private int scrollOffset = 0;
    final SimpleHkUsLogin login;
    public SimpleHkUsLoginScrollListener(SimpleHkUsLogin _login) {
        login = _login;
    }
    @Override
    public void onViewEnter(int id, View v) {
        if (v == SimpleHkUsLogin.getAccountEdit(login)
                || v == SimpleHkUsLogin.getCommPasswordEdit(login) || v == SimpleHkUsLogin.getPasswordEdit(login)) {
            // The offset is stored so onHide can scroll back by the same amount. A negative offset
            // such as -20 becomes 0, giving no scroll.
            this.scrollOffset = SimpleHkUsLogin.getScrollOffset(login);
            scrollOffset = scrollOffset < 0 ? 0 : scrollOffset;
            login.scrollBy(login.getLeft(), scrollOffset);
        }
    }
    @Override
    public void onViewLeave(int id, View v) {
        // Scrolls back by whatever offset onShow last stored. Before any onShow this is 0.
        if (v == SimpleHkUsLogin.getAccountEdit(login)
                || v == SimpleHkUsLogin.getCommPasswordEdit(login) || v == SimpleHkUsLogin.getPasswordEdit(login))
            login.scrollBy(login.getLeft(), -scrollOffset);
    }
}
