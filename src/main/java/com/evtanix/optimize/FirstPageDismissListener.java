/*
 * Click handler for the first page that closes the stored dialog and sends no request. A null
 * dialog makes the click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;

public class FirstPageDismissListener  implements View.OnClickListener
{
    final StockOptionFristPage page;
    
    final Dialog dialog;
    
    public FirstPageDismissListener(StockOptionFristPage page, final Dialog dialog)
    {
        this.page = page;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
