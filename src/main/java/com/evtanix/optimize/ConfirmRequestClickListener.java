/*
 * On click, closes the dialog, sends a request under the page's instance id, and then resets the
 * page's input-edited state. The dialog is gone before the request is sent, and the reset follows
 * the send.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class ConfirmRequestClickListener implements View.OnClickListener {
    final GuoZhaiJiaoYiPage page;
    final Dialog dialog;

    public ConfirmRequestClickListener(GuoZhaiJiaoYiPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        RequestDispatcher.sendRequestDefault(2618, 1821, GuoZhaiJiaoYiPage.getInstanceIdFor(page), "reqctrl=4626");
        GuoZhaiJiaoYiPage.resetInputEditedFor(page);
    }
}
