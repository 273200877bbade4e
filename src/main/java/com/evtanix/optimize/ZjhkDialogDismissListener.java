/*
 * View click handler that closes its dialog and touches nothing else. A null dialog makes the
 * click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

public class ZjhkDialogDismissListener implements View.OnClickListener
{
    final RzrqZxZjhk zjhk;
    final Dialog dialog;

    public ZjhkDialogDismissListener(RzrqZxZjhk caller, Dialog dialog) {
        this.zjhk = caller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
