/*
 * Shows a notice dialog with a fixed message and one confirm button whose listener only closes it.
 * It runs as a Runnable because dialogs have to be built on the UI thread.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroloanlshtNoHistoryTask implements Runnable {
    final WeituoMicroloanlsht page;
    public MicroloanlshtNoHistoryTask(WeituoMicroloanlsht page) {
        this.page = page;
    }

    @Override
    public void run() {
        // The title comes from the revise_notice string resource of the page.
        AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext()).setTitle(page.getResources().getString(R.string.revise_notice)).setMessage("没有符合条件的历史合同数据").setPositiveButton("确定", new NoHistoryDialogDismissListener(this));
        builder.create().show();

    }

}
