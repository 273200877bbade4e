package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 标题点击器
 */
public class ApplyStockListClickListener implements View.OnClickListener {
    final WeituoStockApply apply;

    public ApplyStockListClickListener(WeituoStockApply a) {
        apply = a;
    }

    /**
     * Title clicks open the stock list. ApplyStockUpdater disables these clicks when the code is
     * fixed.
     */
    @Override
    public void onClick(View arg0) {
        WeituoStockApply.showStockList(apply,
                WeituoStockApply.getStockAdapter(apply));
    }
}
