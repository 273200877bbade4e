/*
 * Confirms the transaction dialog in three steps. It posts message 4 to the transaction's UI
 * handler, which RzrqDbpTransactionHandler treats as a form reset. It then sends the confirmed
 * request with the parent's code and a null body, and finally closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

//确认对话框点击确定
class RzrqDbpConfirmOkListener implements View.OnClickListener
{
    final RzrqDbpConfirmDialogTask parent;
    final Dialog dialog;
    
    RzrqDbpConfirmOkListener(RzrqDbpConfirmDialogTask parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        RzrqDbpTransaction.getUiHandler(parent.transaction).sendEmptyMessage(4);
        RequestDispatcher.sendRequestDefault(2604,parent.code, 
                RzrqDbpTransaction.getInstanceId(parent.transaction), null);
        dialog.dismiss();
    }
}
