/*
 * Builds and shows a two-button confirmation dialog over the caller's context, using the title and
 * message given at construction. The ok button gets a ZjhkOkClickListener, which reads this task's
 * type and zjhk to send a request. The cancel button gets a ZjhkCancelClickListener that only
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhkCancelDialogTask implements Runnable {
    final RzrqZxZjhk zjhk;
    final String title;
    final String message;
    /**
     * Forwarded unchanged as the second argument of the request that is sent when the ok button is
     * pressed.
     */
    final int type;

    public ZjhkCancelDialogTask(RzrqZxZjhk caller, String title, String message, int type) {
        this.zjhk = caller;
        this.title = title;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(zjhk.getContext(), title, message, "取消", "确定");
        // Both listeners are attached before show. The factory's layout must contain ok_btn and
        // cancel_btn, or findViewById returns null and setting the listener fails.
        Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new ZjhkOkClickListener(this, dialog));
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new ZjhkCancelClickListener(this, dialog));
        dialog.show();
    }
}
