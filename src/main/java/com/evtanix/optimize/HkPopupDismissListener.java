/*
 * PopupWindow dismiss callback that puts the stock-code arrow back to the jiaoyi_login_arrow_down
 * drawable, resolved through ResourceUtil from the transaction's context.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股弹出窗口消失监听器
 */
public class HkPopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * getCodeArrow on this screen must return a view when the popup closes, or setImageResource
     * fails with a NullPointerException.
     */
    final TransactionHKStockNew transaction;

    public HkPopupDismissListener(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    /**
     * Only restores getCodeArrow's arrow image; unlike HkPopupArrowDismissListener it does not call
     * transaction.onDismiss.
     */
    @Override
    public void onDismiss() {
        // 箭头恢复为向下
        TransactionHKStockNew.getCodeArrow(transaction).setImageResource(ResourceUtil.getDrawableRes(transaction.getContext(), R.drawable.jiaoyi_login_arrow_down));
    }
}
