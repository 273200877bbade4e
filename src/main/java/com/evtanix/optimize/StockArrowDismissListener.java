/*
 * When the popup closes, sets the stock's arrow image back to the down-arrow drawable, resolved
 * through ResourceUtil for the stock's context. The stock then runs its own dismiss handling.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockArrowDismissListener implements PopupWindow.OnDismissListener {
    final TransactionHKStock stock;

    public StockArrowDismissListener(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void onDismiss() {
        int resId = R.drawable.jiaoyi_login_arrow_down;
        int rsId = ResourceUtil.getDrawableRes(stock.getContext(), resId);
        TransactionHKStock.getArrowView(stock).setImageResource(rsId);
        stock.onDismiss();
    }
}
