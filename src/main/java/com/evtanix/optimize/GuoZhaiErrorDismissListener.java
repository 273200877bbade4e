package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class GuoZhaiErrorDismissListener implements DialogInterface.OnDismissListener {
    final GuoZhaiJiaoYiPage page;
    final int dismissCode;

    public GuoZhaiErrorDismissListener(GuoZhaiJiaoYiPage page, int dismissCode) {
        this.page = page;
        this.dismissCode = dismissCode;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 3006 clears the edited flag, then refreshes. Any other nonzero code only refreshes, and
        // 0 does nothing.
        if (dismissCode == 3006) {
            GuoZhaiJiaoYiPage.setInputEdited(page, false);
            GuoZhaiJiaoYiPage.refreshDataFor(page);
        } else if (dismissCode != 0) {
            GuoZhaiJiaoYiPage.refreshDataFor(page);
        }
    }
}
