/*
 * Item click handler for the transaction's dropdown. It passes the clicked position to
 * selectDropdownItem and only then dismisses the dropdown window. The id and registRequestId
 * arguments are not read.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 下拉框选项点击事件监听
 */
public class DropdownItemClickListener implements ComponentContainerListener {
    final DbpplTransaction transaction;

    public DropdownItemClickListener(DbpplTransaction transaction) {
        this.transaction = transaction;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int registRequestId) {
        DbpplTransaction.selectDropdownItem(transaction, position);
        DbpplTransaction.getDropdownWindow(transaction).dismiss();
    }
}
