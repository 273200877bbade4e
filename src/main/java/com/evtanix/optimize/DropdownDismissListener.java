/*
 * Popup dismiss handler that resets the transaction's dropdown state each time the popup closes.
 * It clears the dropdown list's data, then sets the stored dropdown view to null.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 下拉框关闭监听
 */
public class DropdownDismissListener implements PopupWindow.OnDismissListener {
    final DbpplTransaction transaction;

    public DropdownDismissListener(DbpplTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss() {
        DbpplTransaction.getDropdownList(transaction).clearData();
        DbpplTransaction.setDropdownView(transaction, null);
    }
}
