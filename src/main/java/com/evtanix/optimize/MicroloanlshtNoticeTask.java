/*
 * Shows a notice dialog with one confirm button whose listener only closes it. The message is
 * taken from the page when the task runs, not when the task is created.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroloanlshtNoticeTask implements Runnable {
    final WeituoMicroloanlsht page;
    public MicroloanlshtNoticeTask(WeituoMicroloanlsht page) {
        this.page = page;
    }

    @Override
    public void run() {
        // The title comes from the revise_notice string resource of the page.
        AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext()).setTitle(page.getResources().getString(R.string.revise_notice)).setMessage(WeituoMicroloanlsht.getNoticeMessage(page)).setPositiveButton("确定", new NoticeDialogDismissListener(this));
        AlertDialog ad = builder.create();
        ad.show();

    }

}
