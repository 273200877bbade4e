/*
 * Binds to the looper of the thread that constructs it and turns numbered messages into work on
 * the transaction screen. That work covers control data, message dialogs, a login toast, a form
 * reset, list updates, data refresh and result handling. Apart from the toast and the form reset,
 * each case delegates to a static method on the transaction.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDbpTransactionHandler extends Handler 
{
    final RzrqDbpTransaction transaction;

    public RzrqDbpTransactionHandler (RzrqDbpTransaction transaction) {
        super();
        this.transaction = transaction;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes outside 1 to 7 have no branch and are ignored.
        switch (msg.what) {
        case 1:
            // Control data is handled only when the payload is a CtrlDataReply. Anything else,
            // including null, is dropped.
            if(msg.obj instanceof CtrlDataReply){
                RzrqDbpTransaction.handleCtrlData(transaction, (CtrlDataReply) msg.obj);
            }
            break;
        case 2:
            RzrqDbpTransaction.showDialogMessage(transaction, (MessageResponse) msg.obj);
            break;
        case 3:
            ToastMaker.makeText(transaction.getContext(),
                    transaction.getContext().getResources().getString(R.string.login_first), 
                    4000,
                    1).show();

            break;
        case 4:
            // Restores the form: the name field and account type go back to their Chinese label
            // texts, and the amount and account number fields are emptied.
            RzrqDbpTransaction.getStockNameView(transaction).setText("证券名称");
            RzrqDbpTransaction.getAvailableAmountView(transaction).setText("");
            RzrqDbpTransaction.getTransferAmountView(transaction).setText("");
            RzrqDbpTransaction.getMaxAmountView(transaction).setText("");
            RzrqDbpTransaction.getAccountTypeView(transaction).setText("普通账户");
            RzrqDbpTransaction.getAccountNumberView(transaction).setText("");
            // A String payload becomes the new stock code, with the request flag set first so a
            // six-character code triggers a lookup. Otherwise the field is emptied, which re-arms
            // the watcher because the text is shorter than six.
            if(msg.obj != null && msg.obj instanceof String){
                RzrqDbpTransaction.setNeedRequest(transaction, true);
                RzrqDbpTransaction.getStockCodeEdit(transaction).setText((String)msg.obj);
            }else{
                RzrqDbpTransaction.getStockCodeEdit(transaction).setText("");
            }
            break;
        case 5:
            RzrqDbpTransaction.updateList(transaction);
            break;
        case 6:
            RzrqDbpTransaction.refreshData(transaction);
            break;
        case 7:
            RzrqDbpTransaction.handleResult(transaction, (FundResponse) msg.obj);
            break;
        }
    }
}
