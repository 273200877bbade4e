/*
 * Click handler for the debt query page that only closes the given dialog. It does nothing when it
 * was built with a null dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;

public class RzrqDebtDismissListener implements View.OnClickListener
{
    final RzrqDebtQueryPage page;
    final Dialog dialog;
    
    public RzrqDebtDismissListener(RzrqDebtQueryPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
