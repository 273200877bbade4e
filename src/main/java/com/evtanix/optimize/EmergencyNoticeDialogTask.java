/*
 * Runnable that shows HTML notice text in a themed dialog built from the view_emergy_notice
 * layout. It trims the text, loads it into a WebView, sets a fixed title, and wires the OK button
 * to EmergencyNoticeClickListener, which dismisses the dialog. The dialog stays local to run; only
 * that click listener keeps a reference to it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EmergencyNoticeDialogTask implements Runnable {
    final AbstractWeituoLogin login;
    final String text;

    public EmergencyNoticeDialogTask(AbstractWeituoLogin login, String text) {
        this.login = login;
        this.text = text;
    }

    public void run() {
        // trim() throws on null, so the text passed to the constructor must not be null.
        String html = this.text.trim();
        final Dialog dialog = new Dialog(this.login.getContext(), R.style.JiaoYiDialog);
        View contentView = LayoutInflater.from(this.login.getContext()).inflate(R.layout.view_emergy_notice, null);
        contentView.setBackgroundColor(ResourceUtil.getColor(this.login.getContext(), R.color.global_bg));
        TextView titleView = (TextView)contentView.findViewById(R.id.dialog_title);
        titleView.setTextColor(ResourceUtil.getColor(this.login.getContext(), R.color.text_dark_color));
        contentView.findViewById(R.id.top_line).setBackgroundColor(ResourceUtil.getColor(this.login.getContext(), R.color.list_divide_color));
        contentView.findViewById(R.id.bottom_line).setBackgroundColor(ResourceUtil.getColor(this.login.getContext(), R.color.new_blue));
        WebView noticeView = (WebView)contentView.findViewById(R.id.webviewnotice);
        Button okButton = (Button)contentView.findViewById(R.id.ok_btn);
        okButton.setBackgroundResource(ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_dialog_btn_bg));
        okButton.setTextColor(ResourceUtil.getColor(this.login.getContext(), R.color.new_blue));
        titleView.setText("公告");
        // The trimmed markup is loaded as UTF-8 HTML, with no base or history URL given.
        noticeView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        okButton.setText(R.string.button_ok);
        // The listener gets this same dialog instance, so pressing OK closes exactly this dialog.
        okButton.setOnClickListener(new EmergencyNoticeClickListener(this, dialog));
        dialog.setContentView(contentView);
        dialog.show();
    }
}
