/*
 * Click handler whose only effect is to close the dialog passed to its constructor.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

public class CloseDismissListener implements View.OnClickListener
{
    final StockApplyJksx owner;
    final Dialog dialog;

    public CloseDismissListener(StockApplyJksx stockApplyJksx, Dialog dialog1)
    {
        owner = stockApplyJksx;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        // When no dialog was supplied the click is simply ignored.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
