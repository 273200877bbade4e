package com.evtanix.optimize;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evtanix.android.weituo.component.TodayWeituo;

/** The back key closes the cancel dialog. */
public class TodayWeituoDialogKeyListener implements DialogInterface.OnKeyListener {

    final TodayWeituo owner;

    public TodayWeituoDialogKeyListener(TodayWeituo owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.hideDialog();
            return true;
        }
        return false;
    }
}
