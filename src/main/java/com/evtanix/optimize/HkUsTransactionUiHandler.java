/*
 * Main UI message handler for the transaction view. It dispatches on the what code to
 * control-data, reply, order-info, quote and URL handlers, and to three ways of loading a stock
 * code into the form. Each case casts msg.obj to the type it expects, so a sender must pair each
 * code with that type.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HkUsTransactionUiHandler extends Handler {
    final HkUsTransaction transaction;

    public HkUsTransactionUiHandler(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Control data is applied before the control views are refreshed from it.
            case 1:
                HkUsTransaction.handleCtrlData(this.transaction, (CtrlDataReply) msg.obj);
                HkUsTransaction.updateCtrlViews(this.transaction);
                break;
            case 2:
                HkUsTransaction.handleReply(this.transaction, (MessageResponse) msg.obj);
                break;
            // A code is loaded with a full clear: it is written into the code field, the result
            // list is hidden and the stock is requested. The auto-fill flag is left as it is.
            case 3:
                this.transaction.clear(true);
                if (HkUsTransaction.getCodeInput(this.transaction) != null) {
                    HkUsTransaction.getCodeInput(this.transaction).setText((String) msg.obj);
                }
                HkUsTransaction.getSearchResultView(this.transaction).setVisibility(8);
                HkUsTransaction.requestStock(this.transaction, (String) msg.obj);
                break;
            case 4:
                HkUsTransaction.handleOrderInfo(this.transaction, (HkUsTransactionOrderInfo) msg.obj);
                break;
            case 5:
                ToastMaker.makeText(this.transaction.getContext(), this.transaction.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            // Auto-fill is set before the field is filled, unlike codes 3 and 8. Focus is cleared
            // both before and after the code text is written.
            case 6:
                HkUsTransaction.setAutoFill(this.transaction, true);
                this.transaction.clear(true);
                this.transaction.clearFocus();
                if (HkUsTransaction.getCodeInput(this.transaction) != null) {
                    HkUsTransaction.getCodeInput(this.transaction).setText((String) msg.obj);
                }
                this.transaction.clearFocus();
                HkUsTransaction.requestStock(this.transaction, (String) msg.obj);
                HkUsTransaction.getSearchResultView(this.transaction).setVisibility(8);
                break;
            // A FundResponse is handled if one came. History then shows only when it has entries
            // and the code field is empty; an empty or missing history hides both lists.
            case 7:
                if (msg.obj instanceof FundResponse) {
                    HkUsTransaction.handleNewsBundle(this.transaction, (FundResponse) msg.obj);
                }
                if (HkUsTransaction.getHistoryAdapter(this.transaction) != null && HkUsTransaction.getHistoryAdapter(this.transaction).getCount() > 0) {
                    if (HkUsTransaction.getCodeInput(this.transaction).getText().toString().length() < 1) {
                        HkUsTransaction.getHistoryView(this.transaction).setVisibility(0);
                    }
                } else {
                    HkUsTransaction.getHistoryView(this.transaction).setVisibility(8);
                    HkUsTransaction.getSearchResultView(this.transaction).setVisibility(8);
                }
                break;
            // Auto-fill is cleared and clear(false) is used instead of clear(true). The code field
            // is not rewritten before the stock is requested.
            case 8:
                HkUsTransaction.setAutoFill(this.transaction, false);
                this.transaction.clear(false);
                HkUsTransaction.getSearchResultView(this.transaction).setVisibility(8);
                HkUsTransaction.requestStock(this.transaction, (String) msg.obj);
                break;
            case 9:
                HkUsTransaction.handleConfirmReply(this.transaction, (MessageResponse) msg.obj);
                break;
            case 10:
                HkUsTransaction.handleQuote(this.transaction, (QuoteResponse) msg.obj);
                break;
            case 11:
                HkUsTransaction.handleUrl(this.transaction, ((MessageResponse) msg.obj).getUrl());
                break;
            default:
                break;
        }
    }
}
