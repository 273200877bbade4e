/*
 * Handler that applies one of three UI actions to the layout, chosen by message code. Code 1 shows
 * a result, code 2 clears the transfer amount and both password inputs, and code 3 clears the bank
 * balance and available amount views. Other codes are ignored. Both constructors call the
 * no-looper Handler constructor, so the handler binds to the looper of the thread that creates it.
 * The public constructor accepts a listener but stores only the layout.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class StockOptionYinHangHandler extends Handler {
    final StockOptionYinHangToYanShengLayout layout;

    private StockOptionYinHangHandler(StockOptionYinHangToYanShengLayout layout) {
        this.layout = layout;
    }

    public StockOptionYinHangHandler(StockOptionYinHangToYanShengLayout layout, StockOptionYinHangListener listener) {
        this(layout);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Shows a result. obj must be a MessageResponse, or the cast throws.
            case 1:
                StockOptionYinHangToYanShengLayout.showResultFor(layout, (MessageResponse) msg.obj);
                break;
            // Clears the amount and both password fields together, so none of them keeps the text
            // that was entered.
            case 2:
                StockOptionYinHangToYanShengLayout.getTransferAmountEditFor(layout)
                        .setText("");
                StockOptionYinHangToYanShengLayout.getBankPasswordEditFor(layout)
                        .setText("");
                StockOptionYinHangToYanShengLayout.getFundPasswordEditFor(layout)
                        .setText("");
                break;
            // Empties both displayed amounts; it leaves the input fields untouched.
            case 3:
                StockOptionYinHangToYanShengLayout.getBankBalanceViewFor(layout)
                        .setText("");
                StockOptionYinHangToYanShengLayout.getAvailableAmountViewFor(layout)
                        .setText("");
                break;
            default:
                break;
        }
    }
}
