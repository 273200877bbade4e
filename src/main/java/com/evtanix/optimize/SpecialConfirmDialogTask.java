package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a two-button confirmation with the given title and message. Only the OK button submits a
 * request; cancel just closes.
 */
public class SpecialConfirmDialogTask implements Runnable {
    final WeituoFirstPageForSpecial page;
    final String title;
    final String message;

    public SpecialConfirmDialogTask(WeituoFirstPageForSpecial page, String title,
                              String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), title, message, "取消", "确定");
        View okBtn = dialog.findViewById(R.id.ok_btn);
        // Both handlers are attached before show() so that no click can reach a button without
        // one.
        okBtn.setOnClickListener(new SpecialConfirmOkListener(this, dialog));
        View cancelBtn = dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new SpecialConfirmCancelListener(this, dialog));
        dialog.show();
    }
}
