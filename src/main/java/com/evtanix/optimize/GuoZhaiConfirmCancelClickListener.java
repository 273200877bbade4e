package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

/**
 * A click only closes the dialog. The page reference is kept but unused.
 */
public class GuoZhaiConfirmCancelClickListener implements View.OnClickListener {
    final GuoZhaiJiaoYiPage page;
    final Dialog dialog;

    public GuoZhaiConfirmCancelClickListener(GuoZhaiJiaoYiPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
