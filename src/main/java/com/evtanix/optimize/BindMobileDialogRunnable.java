/*
 * Builds and shows a dialog that asks the user to bind a mobile number, with the given message as
 * its title. It first dismisses any open dialog on the login, then stores the new dialog on the
 * login as its current login dialog, and every later step fetches it back through
 * accessLoginDialog. Nothing is built while the hosting activity is finishing. Closing the dialog
 * by any means triggers BindMobileDismissListener.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.view.BindMobile;
import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BindMobileDialogRunnable implements Runnable
{
    final WeituoLogin login;
    final String message;
    
    public BindMobileDialogRunnable(WeituoLogin weituologin, String message) {
        super();
        this.login = weituologin;
        this.message = message;
    }
    
    @Override
    public void run() {
        // The old dialog is dismissed before the finishing check, so it closes even when no new
        // dialog follows.
        WeituoLogin.accessDismissYlxxDialog(this.login);
        // The cast requires the login's context to be an Activity; any other context throws
        // ClassCastException here.
        if (!((Activity)this.login.getContext()).isFinishing()) {
            final int textColor = ResourceUtil.getColor(WeituoLogin.getAppContext(), R.color.text_light_color);
            final int dividerColor = ResourceUtil.getColor(WeituoLogin.getAppContext(), R.color.new_blue);
            // The dialog is stored on the login before it is filled, so the content, listener and
            // show calls below all act on this same stored instance.
            WeituoLogin.accessSetLoginDialog(this.login, new Dialog(this.login.getContext(), R.style.JiaoYiDialog));
            final View inflate = LayoutInflater.from(WeituoLogin.getAppContext()).inflate(R.layout.page_bind_mobile, null);
            inflate.setBackgroundColor(ResourceUtil.getColor(WeituoLogin.getAppContext(), R.color.global_bg));
            final TextView textView = (TextView)inflate.findViewById(R.id.title);
            textView.setTextColor(textColor);
            textView.setText(this.message);
            ((TextView)inflate.findViewById(R.id.phone_notice)).setTextColor(textColor);
            final Button button = (Button)inflate.findViewById(R.id.btn_bind);
            button.setBackgroundResource(ResourceUtil.getDrawableRes(WeituoLogin.getAppContext(), R.drawable.jiaoyi_dialog_btn_bg));
            button.setTextColor(ResourceUtil.getColor(WeituoLogin.getAppContext(), R.color.new_blue));
            final Button button2 = (Button)inflate.findViewById(R.id.btn_cancel);
            button2.setBackgroundResource(ResourceUtil.getDrawableRes(WeituoLogin.getAppContext(), R.drawable.jiaoyi_dialog_btn_bg));
            button2.setTextColor(textColor);
            final View divider0 = inflate.findViewById(R.id.bindmobile_divider0);
            final View divider1 = inflate.findViewById(R.id.bindmobile_divider1);
            final View divider2 = inflate.findViewById(R.id.bindmobile_divider2);
            divider0.setBackgroundColor(dividerColor);
            divider1.setBackgroundColor(dividerColor);
            divider2.setBackgroundColor(dividerColor);
            WeituoLogin.accessLoginDialog(this.login).setContentView(inflate);
            // The root view gets a reference to its dialog only when it is a BindMobile.
            if (inflate instanceof BindMobile) {
                ((BindMobile)inflate).setDialog(WeituoLogin.accessLoginDialog(this.login));
            }
            // The dismiss listener is attached before show, so no dismissal can happen before it
            // is in place.
            WeituoLogin.accessLoginDialog(this.login).setOnDismissListener(new BindMobileDismissListener(this));
            WeituoLogin.accessLoginDialog(this.login).show();
        }
    }
}
