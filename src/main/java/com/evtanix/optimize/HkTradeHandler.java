/*
 * Handles screen messages by msg.what. 1, 2 and 9 pass control data, confirmation text and result
 * text to the transaction. 3, 6 and 8 reset the screen and request the String code in msg.obj. 4
 * shows an HkStateHolder, 5 toasts a login prompt, and 7 applies holdings and toggles the
 * stock_search row. Built with Handler's no-argument constructor, so it runs on the looper of the
 * thread that creates it. Cases 1, 2, 3, 4, 6, 8 and 9 cast msg.obj unchecked, so a wrong payload
 * type throws ClassCastException.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股交易Handler
 */
@SuppressLint("HandlerLeak")
public class HkTradeHandler extends Handler {
    final TransactionHKStock transaction;
    
    public HkTradeHandler(TransactionHKStock transaction) {
        this.transaction = transaction;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Expects a CtrlDataReply payload.
                TransactionHKStock.onCtrlData(transaction, (CtrlDataReply) msg.obj);
                break;
            
            case 2:
                TransactionHKStock.onConfirmText(transaction, (MessageResponse) msg.obj);
                break;
            
            // Expects a String. The text is only set when getStockCodeView(transaction) is non-null, but requestStock still
            // receives it.
            case 3:
                // The screen is cleared before the new code is written, so the written text is not
                // wiped by clear.
                transaction.clear(true);
                if (TransactionHKStock.getStockCodeView(transaction) != null) {
                    TransactionHKStock.getStockCodeView(transaction).setText((String) msg.obj);
                }
                TransactionHKStock.requestStock(transaction, (String) msg.obj);
                break;
            
            case 4:
                // The sender fills the holder's status and text before the message arrives.
                TransactionHKStock.showState(transaction, (HkStateHolder) msg.obj);
                break;
            
            case 5:
                // 未登录提示
                ToastMaker.makeText(
                    transaction.getContext(), 
                    transaction.getContext().getResources().getString(R.string.login_first), 
                    4000, 
                    1).show();
                break;
            
            // Unlike case 3, setCodeFromSearch is first called with true, and focus is cleared both before and
            // after the text update.
            case 6:
                TransactionHKStock.setCodeFromSearch(transaction, true);
                transaction.clear(true);
                transaction.clearFocus();
                if (TransactionHKStock.getStockCodeView(transaction) != null) {
                    TransactionHKStock.getStockCodeView(transaction).setText((String) msg.obj);
                }
                transaction.clearFocus();
                TransactionHKStock.requestStock(transaction, (String) msg.obj);
                break;
            
            case 7:
                if (msg.obj instanceof FundResponse) {
                    TransactionHKStock.onHoldings(transaction, (FundResponse) msg.obj);
                }
                // The result is not null-checked, so the layout must contain stock_search or
                // setVisibility throws.
                LinearLayout rl = (LinearLayout) transaction.findViewById(R.id.stock_search);
                // The stock_search row is shown only when getHoldingsAdapter(transaction) exists and holds at least
                // one entry.
                if (TransactionHKStock.getHoldingsAdapter(transaction) != null 
                        && TransactionHKStock.getHoldingsAdapter(transaction).getCount() > 0) {
                    rl.setVisibility(View.VISIBLE);
                } else {
                    rl.setVisibility(View.GONE);
                }
                break;
            
            // Takes the same String payload as case 3, but with clear(false) and setCodeFromSearch(transaction,
            // false).
            case 8:
                TransactionHKStock.setCodeFromSearch(transaction, false);
                transaction.clear(false);
                // Unlike 3 and 6, the code view's text is left as is; only requestStock gets the
                // string.
                TransactionHKStock.requestStock(transaction, (String) msg.obj);
                break;
            
            case 9:
                // Same payload type as case 2, sent to onResultText instead.
                TransactionHKStock.onResultText(transaction, (MessageResponse) msg.obj);
                break;

            // Codes outside 1 to 9 are dropped without effect.
            default:
                break;
        }
    }
}
