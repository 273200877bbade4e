package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 输入法实现类
 */
public class DbpplImeActionListener extends DefaultInputListener {
    final DbpplTransaction transaction;

    public DbpplImeActionListener(DbpplTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onImeAction(int actionId, View caller) {
        // Callers are matched by view id, not identity, so any view sharing the input's id also
        // triggers this.
        if (caller.getId() == DbpplTransaction.getInputView(transaction).getId()) {
            transaction.handleOnImeActionEvent();
        }
    }

    @Override
    public void onEditClick(View caller) {
        if (caller.getId() == DbpplTransaction.getInputView(transaction).getId()) {
            DbpplTransaction.scrollToInput(transaction);
        }
    }
}
