/*
 * Watches the stock code field and drives the search. While code watching is on, each edit stores
 * the text. Non-empty text then gets a delayed search; empty text swaps back to the history list.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionInputWatcher implements TextWatcher {
    final HkUsTransaction transaction;

    public HkUsTransactionInputWatcher(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (HkUsTransaction.isCodeWatchEnabled(this.transaction)) {
            HkUsTransaction.setInputCode(this.transaction, s.toString());
            // Dropping any pending what=1 message means only the last edit within 500 ms starts a
            // search. The message handler also rechecks the code before searching.
            HkUsTransaction.getSearchHandler(this.transaction).removeMessages(1);
            if (HkUsTransaction.getInputCode(this.transaction).length() > 0) {
                // Android visibility values: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
                HkUsTransaction.getHistoryView(this.transaction).setVisibility(4);
                HkUsTransaction.getSearchResultView(this.transaction).setVisibility(0);
                Message message = new Message();
                message.what = 1;
                message.obj = HkUsTransaction.getInputCode(this.transaction);
                HkUsTransaction.getSearchHandler(this.transaction).sendMessageDelayed(message, 500);
                return;
            }
            HkUsTransaction.getSearchResultView(this.transaction).setVisibility(8);
            // Holdings show on the buy side only with a non-empty adapter and hide on the buy side
            // otherwise. On the sell side they are left as they were.
            if (HkUsTransaction.isBuy(this.transaction) && HkUsTransaction.getHoldingAdapter(this.transaction) != null && HkUsTransaction.getHoldingAdapter(this.transaction).getCount() > 0) {
                HkUsTransaction.getHoldingView(this.transaction).setVisibility(0);
            } else if (HkUsTransaction.isBuy(this.transaction)) {
                HkUsTransaction.getHoldingView(this.transaction).setVisibility(8);
            }
            HkUsTransaction.getHistoryView(this.transaction).setVisibility(0);
        }
    }
}
