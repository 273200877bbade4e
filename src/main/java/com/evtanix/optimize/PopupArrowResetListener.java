/*
 * When its popup is dismissed, sets the login's word-style arrow image back to the down-arrow
 * drawable, resolved through ResourceUtil for the login's context.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PopupArrowResetListener implements PopupWindow.OnDismissListener
{
    final WeituoLogin login;
    
    public PopupArrowResetListener(WeituoLogin login) {
        super();
        this.login = login;
    }
    
    @Override
    public void onDismiss() {
        WeituoLogin.accessWordStyleArrow(this.login).setImageResource(ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_login_arrow_down));
    }
}
