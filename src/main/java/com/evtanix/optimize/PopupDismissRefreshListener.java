/*
 * Each time its popup is dismissed, calls updateVersion on the login's info manager and does
 * nothing else.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoLogin;

public class PopupDismissRefreshListener implements PopupWindow.OnDismissListener
{
    final WeituoLogin login;
    
    public PopupDismissRefreshListener(WeituoLogin login) {
        super();
        this.login = login;
    }
    
    @Override
    public void onDismiss() {
        WeituoLogin.accessWeituoInfoManager(this.login).updateVersion();
    }
}
