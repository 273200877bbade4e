/*
 * Behaves like ColorfulTextClickListener: a click calls click() on the stored colourful text view,
 * and the clicked view argument is not used.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionColorfullTextView;

public class ColorfulTextViewClickListener implements View.OnClickListener 
{
    final StockOptionColorfullTextView view;
    
    public ColorfulTextViewClickListener(StockOptionColorfullTextView view)
    {
        this.view = view;
    }
    
    @Override
    public void onClick(View v)
    {
        view.click();
    }
}
