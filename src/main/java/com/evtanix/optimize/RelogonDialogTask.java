/*
 * Builds and shows a re-login dialog on the first page: a label with text from the response, an
 * input field, and cancel and OK buttons. OK goes to RelogonOkListener, which receives the input
 * field so it can send the typed value, while cancel only closes the dialog. It creates views, so
 * it must run on the main thread.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RelogonDialogTask implements Runnable {
    final WeituoFirstPageForSpecial page;
    final MessageResponse info;

    public RelogonDialogTask(WeituoFirstPageForSpecial page, MessageResponse info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void run() {
        Context context = page.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_rzrq_login_for_zs, null);
        TextView title = (TextView) view.findViewById(R.id.rzrq_relogin_tv);
        EditText input = (EditText) view.findViewById(R.id.rzrq_relogin_ed);
        // The label shows the text of info.getUrl() exactly as given.
        title.setText(info.getUrl());
        Dialog dialog = DialogFactory.createDialog(context, "融资融券登录提示", view,
                "取消", "确定");
        // Both buttons are looked up inside the dialog, so the layout from DialogFactory must
        // contain cancel_btn and ok_btn, or findViewById returns null and this call throws.
        dialog.findViewById(R.id.cancel_btn)
                .setOnClickListener(new DismissRelogonDialogListener(this, dialog));
        dialog.findViewById(R.id.ok_btn)
                .setOnClickListener(new RelogonOkListener(this, input, dialog));
        dialog.show();
    }
}
