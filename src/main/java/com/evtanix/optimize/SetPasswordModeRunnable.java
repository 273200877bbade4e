/*
 * Sets the login's password field up for an input mode. Modes 0, 1 and 2 each choose a hint string
 * and an icon and store a password type equal to the mode. Any other mode still makes the field
 * visible but leaves its text, hint, icon and stored type unchanged.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SetPasswordModeRunnable implements Runnable
{
    final WeituoLogin login;
    final int mode;
    
    public SetPasswordModeRunnable(WeituoLogin weituologin, int mode) {
        super();
        this.login = weituologin;
        this.mode = mode;
    }
    
    @Override
    public void run() {
        WeituoLogin.accessChangePassTypeEdit(this.login).setVisibility(View.VISIBLE);
        if (WeituoLogin.accessChangePassTypeEdit(this.login).getVisibility() == View.VISIBLE) {
            String string = null;
            // A null string and an icon of -1 mean no mode matched, and the two checks below then
            // skip their updates.
            int iconRes = -1;
            if (this.mode == 0) {
                iconRes = ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_login_icon_compwd);
                string = this.login.getResources().getString(R.string.wt_login_tx_pass);
                WeituoLogin.accessSetPassType(this.login, 0);
            }
            else if (this.mode == 1) {
                // Modes 1 and 2 use the same icon and differ only in their hint text.
                iconRes = ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_login_icon_kouling);
                string = this.login.getResources().getString(R.string.weituo_edit_com_dynamic_password);
                WeituoLogin.accessSetPassType(this.login, 1);
            }
            else if (this.mode == 2) {
                iconRes = ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_login_icon_kouling);
                string = this.login.getResources().getString(R.string.weituo_edit_com_message_password);
                WeituoLogin.accessSetPassType(this.login, 2);
            }
            if (string != null) {
                // The text is cleared whenever the hint changes, so input typed for one mode does
                // not carry over to another.
                WeituoLogin.accessChangePassTypeEdit(this.login).setText((CharSequence)"");
                WeituoLogin.accessChangePassTypeEdit(this.login).setHint((CharSequence)string);
            }
            if (iconRes != -1) {
                WeituoLogin.accessChangePassTypeImage(this.login).setImageResource(iconRes);
            }
        }
    }
}
