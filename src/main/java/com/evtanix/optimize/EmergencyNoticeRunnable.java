/*
 * Shows a notice dialog whose body is the given HTML, rendered in a WebView, with one OK button
 * that closes it. Colours and drawables come from ResourceUtil using the login's context. The
 * title is a fixed text that switches to a second fixed text when the app's qsid property equals
 * "55". It builds and shows views, so it has to run on the UI thread.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EmergencyNoticeRunnable implements Runnable {
    final WeituoLogin login;
    final String notice;

    public EmergencyNoticeRunnable(WeituoLogin weituoLogin, String string) {
        this.login = weituoLogin;
        this.notice = string;
    }

    @Override
    public void run() {
        // Trimming drops leading and trailing whitespace; a null notice throws here before any
        // dialog is built.
        final String trim = this.notice.trim();
        final Dialog dialog = new Dialog(this.login.getContext(), R.style.JiaoYiDialog);
        final View inflate = LayoutInflater.from(this.login.getContext()).inflate(R.layout.view_emergy_notice, null);
        inflate.setBackgroundColor(ResourceUtil.getColor(this.login.getContext(), R.color.global_bg));
        final TextView textView = (TextView) inflate.findViewById(R.id.dialog_title);
        textView.setTextColor(ResourceUtil.getColor(this.login.getContext(), R.color.text_dark_color));
        inflate.findViewById(R.id.top_line).setBackgroundColor(ResourceUtil.getColor(this.login.getContext(), R.color.list_divide_color));
        inflate.findViewById(R.id.bottom_line).setBackgroundColor(ResourceUtil.getColor(this.login.getContext(), R.color.new_blue));
        final WebView webView = (WebView) inflate.findViewById(R.id.webviewnotice);
        final Button button = (Button) inflate.findViewById(R.id.ok_btn);
        button.setBackgroundResource(ResourceUtil.getDrawableRes(this.login.getContext(), R.drawable.jiaoyi_dialog_btn_bg));
        button.setTextColor(ResourceUtil.getColor(this.login.getContext(), R.color.new_blue));
        // This is the default title; the check below replaces it only for qsid "55".
        textView.setText("\u516c\u544a");
        if ("55".equals(new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid"))) {
            textView.setText("\u4fe1\u606f\u56de\u663e");
        }
        // The text is loaded as text/html in UTF-8 with empty base and history URLs, so it is
        // shown as markup, not as plain text.
        webView.loadDataWithBaseURL("", trim, "text/html", "utf-8", "");
        button.setText(R.string.button_ok);
        // The listener keeps the dialog so the OK button can close it.
        button.setOnClickListener(new NoticeDismissClickListener(this, dialog));
        dialog.setContentView(inflate);
        dialog.show();
    }
}
