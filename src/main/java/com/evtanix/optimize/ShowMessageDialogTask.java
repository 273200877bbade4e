/*
 * Shows a message dialog on the first page with a fixed title and one OK button that closes it. It
 * must run on the main thread. The layout from DialogFactory must contain ok_btn, or findViewById
 * returns null and setOnClickListener throws.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowMessageDialogTask implements Runnable {
    final WeituoFirstPageForSpecial page;
    final String message;

    public ShowMessageDialogTask(WeituoFirstPageForSpecial page, String message) {
        this.page = page;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), "提示", message, "确定");
        View okBtn = dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new DismissMessageDialogListener(this, dialog));
        dialog.show();
    }
}
