/*
 * Runnable that, when run, shows a dialog on the owner's context. The dialog takes its title from
 * a string resource, shows the given message, and has one confirm button whose listener only
 * dismisses it.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrzZrtYdzgkt;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AlertDialogTask implements Runnable {
    final RzrzZrtYdzgkt owner;
    final String message;

    public AlertDialogTask(RzrzZrtYdzgkt rzrzZrtYdzgkt, String message2) {
        this.owner = rzrzZrtYdzgkt;
        this.message = message2;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.owner.getContext()).setTitle(this.owner.getResources().getString(R.string.revise_notice)).setMessage(this.message).setPositiveButton("确定", new AlertOkClickListener(this)).create().show();
    }
}
