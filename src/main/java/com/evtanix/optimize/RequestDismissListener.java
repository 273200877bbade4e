/*
 * Click handler that sends request 20439 with the owner's request parameters through request0 and
 * then closes the dialog if one was given. The request goes out before the dialog is dismissed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

public class RequestDismissListener implements View.OnClickListener
{
    final StockApplyJksx owner;
    final Dialog dialog;

    public RequestDismissListener(StockApplyJksx stockApplyJksx, Dialog dialog1)
    {
        owner = stockApplyJksx;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        owner.request0(20439, StockApplyJksx.getRequestParams(owner));
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
