/*
 * When its popup is dismissed, sets the login's arrow image back to the down-arrow drawable and
 * then calls the login's own onDismiss, so that handling runs after the icon is reset.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PopupDismissArrowListener implements PopupWindow.OnDismissListener
{
    final WeituoLogin login;
    
    public PopupDismissArrowListener(WeituoLogin login) {
        super();
        this.login = login;
    }
    
    @Override
    public void onDismiss() {
        WeituoLogin.accessArrowImage(this.login).setImageResource(ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_login_arrow_down));
        this.login.onDismiss();
    }
}
