/*
 * Click handler that runs the caller's doConfirm and then dismisses the dialog when built with
 * confirm true. With confirm false it only dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

public class ZjhkConfirmClickListener implements View.OnClickListener {

    final RzrqZxZjhk zjhk;
    final Dialog dialog;
    final boolean confirm;

    public ZjhkConfirmClickListener(RzrqZxZjhk caller, Dialog dialog, boolean confirm) {
        this.zjhk = caller;
        this.dialog = dialog;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View view) {
        // A null dialog makes the whole click a no-op, so doConfirm is skipped as well as the
        // dismiss.
        if (dialog != null) {
            if (confirm) {
                zjhk.doConfirm(zjhk);
            }
            dialog.dismiss();
        }
    }
}
