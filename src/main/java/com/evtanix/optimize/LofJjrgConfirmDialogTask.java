/*
 * Builds and shows the subscription confirmation dialog for an LOFjjrg page, as a Runnable that
 * can be posted to run later. Cancel closes it through LofJjrgCancelListener. OK goes to
 * LofJjrgOkListener, which submits to the page's submit page id and then closes it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.lof.LOFjjrg;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 基金认购确认提醒对话框
 */
public class LofJjrgConfirmDialogTask implements Runnable {
    final LOFjjrg fjjrg;
    final String title;
    final String message;

    public LofJjrgConfirmDialogTask(LOFjjrg fjjrg, String title, String message) {
        this.fjjrg = fjjrg;
        this.title = title;
        this.message = message;
    }

    public void run() {
        String btnLeftTxt = fjjrg.getResources().getString(R.string.label_ok_key);
        String btnRightTxt = fjjrg.getResources().getString(R.string.button_cancel);
        // Labels are passed cancel text first, then OK text. LofWithDrawalsConfirmDialogTask uses
        // the same order.
        Dialog dialog = DialogFactory.createDialog(fjjrg.getContext(), this.title, this.message, btnRightTxt, btnLeftTxt);
        // The layout from DialogFactory must contain cancel_btn and ok_btn. If either is missing,
        // findViewById returns null and the listener call throws.
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new LofJjrgCancelListener(this, dialog));
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new LofJjrgOkListener(this, dialog));
        dialog.show();
    }
}
