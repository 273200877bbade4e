package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

class ConfirmOkListener implements View.OnClickListener {
    final RePurChaseConfirmTask task;
    final Dialog dialog;

    ConfirmOkListener(RePurChaseConfirmTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (task.title != null) {
            RequestDispatcher.sendRequestDefault(2979, 2003,
                    RePurChaseBuyPage.getInstanceId(task.page), null);
        }
        RePurChaseBuyPage.getCodeInput(task.page).setText("");
        RePurChaseBuyPage.getAmountInput(task.page).setText("");
        dialog.dismiss();
    }

}
