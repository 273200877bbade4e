/*
 * PopupWindow dismiss callback that first resets the order-type arrow to the
 * jiaoyi_login_arrow_down drawable, looked up through ResourceUtil, and then calls the
 * transaction's own onDismiss.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股弹出窗口箭头消失监听器
 */
public class HkPopupArrowDismissListener implements PopupWindow.OnDismissListener {

    final TransactionHKStockNew transaction;

    public HkPopupArrowDismissListener(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss() {
        // 箭头恢复为向下
        TransactionHKStockNew.getOrderTypeArrow(transaction).setImageResource(ResourceUtil.getDrawableRes(transaction.getContext(), R.drawable.jiaoyi_login_arrow_down));
        // Runs after the arrow reset, so onDismiss sees the arrow already pointing down.
        transaction.onDismiss();
    }
}
