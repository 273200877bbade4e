package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.ggqq.StockOptionWeiTuoQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Holds a title and a message so the OK dialog is built only when run() is called.
 */
public class StockOptionQueryDialogRunnable implements Runnable {

    final StockOptionWeiTuoQuery query;

    final String title;

    final String message;

    public StockOptionQueryDialogRunnable(StockOptionWeiTuoQuery w, String t, String m) {
        this.query = w;
        this.title = t;
        this.message = m;
    }

    public void run() {
        Dialog okDialog = DialogFactory.createDialog(query.getContext(), title, message,
                query.getResources().getString(R.string.button_ok));
        // The OK button is found by view id after the dialog is created, and it gets its own
        // listener.
        okDialog.findViewById(R.id.ok_btn).setOnClickListener(new ShowDialogOkListener(this, okDialog));
        okDialog.show();
    }
}
