/*
 * Turns messages posted by the transaction's listeners and replies into screen updates, switching
 * on msg.what. Each case casts msg.obj to the type it expects: CtrlDataReply for GET_PRICE, a
 * String stock code for 3, 6 and 8, and a ResultHolder for 4 and 10. A sender must pair each what
 * with that object type or the cast throws. Unknown what values, including 0 and 7, fall through
 * to default and are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionHandler extends Handler {

    final FjjjTransaction transaction;

    /**
     * Only GET_PRICE, TRANSACTION_TIP_TO_LOGIN and MESSAGE_AUTO_BUY are public. Outside senders
     * reach the rest by raw number, as StockCheckClickListener does with 3.
     */
    public static final int GET_PRICE = 1;

    private static final int STOCK_NOTICE = 2;
    private static final int STOCK_NAME_STATUS = 3;
    private static final int RESULT_HINT = 4;
    public static final int TRANSACTION_TIP_TO_LOGIN = 5;

    private static final int CANCEL_TNGINGLE = 6;
    private static final int CANCEL_TNGINGLE_SUCCESS = 8;
    private static final int ACCOUNT_TRADE_BACK = 9;

    public static final int MESSAGE_AUTO_BUY = 10;

    private static final int MESSAGE_TRANSACTION_BACK = 11;


    public TransactionHandler(FjjjTransaction fjjj) {
        super();
        transaction = fjjj;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GET_PRICE:
                FjjjTransaction.handlePriceReply(transaction, (CtrlDataReply) msg.obj);

                break;

            case STOCK_NOTICE:
                MessageResponse n = (MessageResponse) msg.obj;
                transaction.showStockNotice(n);
                break;
            case STOCK_NAME_STATUS:
                // Clearing comes first so the new code is not wiped. onStockCodeSet still runs
                // with the code even when the stock field is null.
                transaction.clear(true);
                if (transaction.stockCodeInput != null) {
                    transaction.stockCodeInput.setText((String) msg.obj);
                }
                FjjjTransaction.onStockCodeSet(transaction, (String) msg.obj);
                break;
            case RESULT_HINT:
                ResultHolder r = (ResultHolder) msg.obj;
                FjjjTransaction.showResult(transaction, r);
                break;
            case TRANSACTION_TIP_TO_LOGIN:
                ToastMaker.makeText(transaction.getContext(), transaction.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;

            case CANCEL_TNGINGLE:
                // The clear-all flag is set before clear(true). Focus is cleared both before and
                // after the code is written.
                FjjjTransaction.setClearAll(transaction, true);
                transaction.clear(true);
                transaction.clearFocus();
                if (transaction.stockCodeInput != null) {
                    transaction.stockCodeInput.setText((String) msg.obj);
                }
                transaction.clearFocus();
                FjjjTransaction.onStockCodeSet(transaction, (String) msg.obj);
                break;
            case CANCEL_TNGINGLE_SUCCESS:
                // Unlike CANCEL_TNGINGLE, this resets the flag, calls clear(false) and leaves the
                // stock field's text alone.
                FjjjTransaction.setClearAll(transaction, false);
                transaction.clear(false);
                FjjjTransaction.onStockCodeSet(transaction, (String) msg.obj);
                break;
            case ACCOUNT_TRADE_BACK:
                MessageResponse n1 = (MessageResponse) msg.obj;
                FjjjTransaction.handleAccountReply(transaction, n1);
                break;
            case MESSAGE_AUTO_BUY:
                FjjjTransaction.handleAutoBuy(transaction, (ResultHolder) msg.obj);
                break;
            case MESSAGE_TRANSACTION_BACK:
            	FjjjTransaction.handleTransactionBack(transaction, msg.obj);
                break;

            default:
                break;
        }
    }
}
