/*
 * Dialog button handler that closes its dialog for any button index and does nothing else.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqDismissListener implements DialogInterface.OnClickListener {

    final RzrqZxZjhq zjhq;

    public ZjhqDismissListener(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
