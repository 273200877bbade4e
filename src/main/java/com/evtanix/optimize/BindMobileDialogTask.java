/*
 * Runnable that hides the login page's loading indicator and then, unless the login's Activity is
 * finishing, builds a themed dialog from the page_bind_mobile layout and shows it. The dialog is
 * stored on the login object through AbstractWeituoLogin.setDialog, and every later step reads it
 * back through AbstractWeituoLogin.getDialog, so the login object holds the one shared dialog
 * reference. The title shows the text given to the constructor, and the buttons and dividers are
 * recoloured from resources. It touches views, so it has to run on the UI thread.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.view.BindMobile;
import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BindMobileDialogTask implements Runnable {
    final AbstractWeituoLogin login;
    final String text;

    public BindMobileDialogTask(AbstractWeituoLogin login, String text) {
        this.login = login;
        this.text = text;
    }

    public void run() {
        this.login.hideLoading();
        // The cast assumes the login's context is an Activity. Checking isFinishing skips building
        // and showing a window over an Activity that is closing, where showing it can fail.
        if(!((Activity)this.login.getContext()).isFinishing()){
            // These colours are resolved once and reused: the light colour for the title, notice
            // and cancel button, the divider colour for all three dividers.
            int lightTextColor = ResourceUtil.getColor(AbstractWeituoLogin.appContext, R.color.text_light_color);
            int dividerColor = ResourceUtil.getColor(AbstractWeituoLogin.appContext, R.color.new_blue);
            // The dialog is stored on the login before it is configured, so the getDialog calls
            // below and any other code holding the login see this same instance.
            AbstractWeituoLogin.setDialog(this.login, new Dialog(this.login.getContext(), R.style.JiaoYiDialog));
            // The layout is inflated with a null parent, so the root's XML layout params are not
            // applied; the view is handed to the dialog with setContentView below.
            View contentView = LayoutInflater.from(AbstractWeituoLogin.appContext).inflate(R.layout.page_bind_mobile, null);
            contentView.setBackgroundColor(ResourceUtil.getColor(AbstractWeituoLogin.appContext, R.color.global_bg));
            TextView titleView = (TextView)contentView.findViewById(R.id.title);
            titleView.setTextColor(lightTextColor);
            titleView.setText(this.text);
            ((TextView)contentView.findViewById(R.id.phone_notice)).setTextColor(lightTextColor);
            Button bindButton = (Button)contentView.findViewById(R.id.btn_bind);
            bindButton.setBackgroundResource(ResourceUtil.getDrawableRes(AbstractWeituoLogin.appContext, R.drawable.jiaoyi_dialog_btn_bg));
            bindButton.setTextColor(ResourceUtil.getColor(AbstractWeituoLogin.appContext, R.color.new_blue));
            Button cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
            cancelButton.setBackgroundResource(ResourceUtil.getDrawableRes(AbstractWeituoLogin.appContext, R.drawable.jiaoyi_dialog_btn_bg));
            cancelButton.setTextColor(lightTextColor);
            View divider0 = contentView.findViewById(R.id.bindmobile_divider0);
            View divider1 = contentView.findViewById(R.id.bindmobile_divider1);
            View divider2 = contentView.findViewById(R.id.bindmobile_divider2);
            divider0.setBackgroundColor(dividerColor);
            divider1.setBackgroundColor(dividerColor);
            divider2.setBackgroundColor(dividerColor);
            AbstractWeituoLogin.getDialog(this.login).setContentView(contentView);
            // The dialog reference is passed only when the layout root is a BindMobile view; any
            // other root type gets nothing.
            if(contentView instanceof BindMobile) {
                ((BindMobile)contentView).setDialog(AbstractWeituoLogin.getDialog(this.login));
            }

            // The dismiss listener is attached before show, so it covers every dismissal of this
            // dialog.
            AbstractWeituoLogin.getDialog(this.login).setOnDismissListener(new BindMobileNoOpDismissListener(this));
            AbstractWeituoLogin.getDialog(this.login).show();
        }

    }
}
