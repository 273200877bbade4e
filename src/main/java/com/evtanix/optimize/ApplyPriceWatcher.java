/*
 * Keeps the apply model's price and the price-valid flag in step with a price field, then sets the
 * apply button from both price and volume validity. Only afterTextChanged does any work.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class ApplyPriceWatcher implements TextWatcher
{
    final WeituoStockApply owner;

    public ApplyPriceWatcher(WeituoStockApply weituoStockApply)
    {
        owner = weituoStockApply;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        String s = editable.toString();
        if ("".equals(s))
        {
            WeituoStockApply.getApplyModel(owner).setPrice(0.0D);
            WeituoStockApply.setPriceValid(owner, false);
            WeituoStockApply.getApplyView(owner).setApplyButtonEnable(false);
        }
        else
        {
            // Text that Double.parseDouble rejects, such as "1.2.3", is cleared. That setText runs
            // this watcher again with empty text, which marks the price invalid before the line
            // below reads the flag.
            try
            {
                double price = Double.parseDouble(s);
                WeituoStockApply.getApplyModel(owner).setPrice(price);
                WeituoStockApply.setPriceValid(owner, true);
            }
            catch (Exception e)
            {
                WeituoStockApply.getApplyView(owner).getApplyPriceEdit().setText("");
            }
            WeituoStockApply.getApplyView(owner).setApplyButtonEnable(WeituoStockApply.isPriceValid(owner) && WeituoStockApply.isVolumeValid(owner));
        }
    }
}
