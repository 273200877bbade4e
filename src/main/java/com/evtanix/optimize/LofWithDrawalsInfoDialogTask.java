/*
 * Shows an AlertDialog with a title, a message and one OK button for an LOFWithDrawals page. The
 * OK listener takes no action itself; the AlertDialog closes after the press, and
 * LofWithDrawalsDismissHandler then handles the list according to type.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LofWithDrawalsInfoDialogTask implements Runnable {
    final LOFWithDrawals drawals;
    final String title;
    final String message;
    /**
     * Read by LofWithDrawalsDismissHandler: 3008 and 3009 trigger list handling, and other values
     * trigger none.
     */
    final int type;

    public LofWithDrawalsInfoDialogTask(LOFWithDrawals drawals, String title, String message, int type) {
        this.drawals = drawals;
        this.title = title;
        this.message = message;
        this.type = type;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(drawals.getContext());
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        builder.setPositiveButton(R.string.button_ok, new LofWithDrawalsOkListener(this));
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new LofWithDrawalsDismissHandler(this));
        dialog.show();
    }
}
