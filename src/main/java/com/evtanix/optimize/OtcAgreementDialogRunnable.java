/*
 * Builds and shows the agreement dialog after OtcSignRequest receives a CtrlDataReply, running as
 * a Runnable handed to OTCRg.post. It inflates a layout holding a Browser and an agree checkbox,
 * and loads the URL from the reply into the Browser. It then wraps the layout in a two-button
 * dialog from DialogFactory and connects the buttons to OtcAgreementCancelListener and
 * OtcAgreementOkListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.HongtaSecurity.R;

class OtcAgreementDialogRunnable implements Runnable {

    final OtcSignRequest owner;
    final Response message;

    OtcAgreementDialogRunnable(OtcSignRequest owner, Response message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        LayoutInflater inflater = LayoutInflater.from(owner.owner.getContext());
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_otc_dzht_for_sg, null);

        Browser content = (Browser) layout.findViewById(R.id.webview);
        CheckBox agree = (CheckBox) layout.findViewById(R.id.agree_cb);

        // The cast depends on OtcSignRequest posting this runnable only for CtrlDataReply
        // messages, and control slot 1 supplies the URL.
        CtrlDataReply reply = (CtrlDataReply) message;
        String url = reply.getCtrlContent(1);

        content.loadUrl(url);

        Dialog dialog = DialogFactory.createDialog(owner.owner.getContext(), "网上交易用户协议", layout, "不同意", "同意");
        // The buttons are found on the dialog after creation, so these ids must match those of
        // DialogFactory's layout or the listener calls throw.
        View disagree = dialog.findViewById(R.id.cancel_btn);
        View confirm = dialog.findViewById(R.id.ok_btn);

        disagree.setOnClickListener(new OtcAgreementCancelListener(this, dialog));
        confirm.setOnClickListener(new OtcAgreementOkListener(this, agree, dialog));
        dialog.show();
    }
}
