/*
 * Click handler that closes its dialog and then, when it was built with flag true, runs
 * StockApplyJksx.doApply for the owner.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

public class ConfirmDismissListener5 implements View.OnClickListener
{
    final StockApplyJksx owner;
    final Dialog dialog;
    final boolean reload;

    public ConfirmDismissListener5(StockApplyJksx owner, Dialog dialog, boolean flag)
    {
        this.owner = owner;
        this.dialog = dialog;
        reload = flag;
    }

    @Override
    public void onClick(View view)
    {
        // This dismiss call has no null check, so the dialog must not be null.
        dialog.dismiss();
        if (reload)
        {
            StockApplyJksx.doApply(owner, true);
        }
    }
}
