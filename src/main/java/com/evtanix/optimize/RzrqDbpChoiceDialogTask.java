/*
 * When run, builds and shows a single-choice list dialog titled from a string resource, using the
 * transaction's context. The list items and one listener come from the transaction's static
 * accessors.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDbpChoiceDialogTask implements Runnable
{
    final RzrqDbpTransaction transaction;
    
    public RzrqDbpChoiceDialogTask(RzrqDbpTransaction transaction) {
        this.transaction =transaction;
    }
    @Override
    public void run() {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(transaction.getContext());
        mDialog.setTitle(transaction.getResources().getString(R.string.rzrq_dbp_zc_sel_dialog_title));
        // Item 0 starts checked. The same listener handles list taps and the negative button, and
        // Android reports that button with a negative which value.
        mDialog.setSingleChoiceItems(RzrqDbpTransaction.getChoiceItems(transaction)
                , 0, RzrqDbpTransaction.getChoiceListener(transaction));
        mDialog.setNegativeButton("取消", RzrqDbpTransaction.getChoiceListener(transaction));
        mDialog.show();
    }

}
