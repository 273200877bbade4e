/*
 * Scrolls the form when the price or amount input comes into view with the keyboard up, and
 * scrolls back by the same total when either leaves. scrolledOffset carries the amount between
 * these callbacks.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HkUsTransactionScrollListener implements HkScrollCallback {
    /**
     * Pixels scrolled since the last reset; it grows on each enter and is undone in one step on
     * leave.
     */
    private int scrolledOffset = 0;
    final HkUsTransaction transaction;

    public HkUsTransactionScrollListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onViewEnter(int index, View inView) {
        // Skipped without a scroll view, or when neither input is focusable; a keyboard height of
        // 0 also means no scroll.
        if (HkUsTransaction.getScrollView(this.transaction) != null && (HkUsTransaction.getPriceInput(this.transaction).isFocusable() || HkUsTransaction.getAmountInput(this.transaction).isFocusable())) {
            int keyboardHeight = HkUsTransaction.getKeyboardHeight(this.transaction);
            if (inView.equals(HkUsTransaction.getPriceInput(this.transaction))) {
                if (keyboardHeight > 0) {
                    // Price entry scrolls by the fixed component-height dimension, not by the
                    // keyboard height.
                    HkUsTransaction.getScrollView(this.transaction).scrollBy(this.transaction.getLeft(), this.transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    this.scrolledOffset += this.transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height);
                }
            } else if (inView.equals(HkUsTransaction.getAmountInput(this.transaction)) && keyboardHeight > 0) {
                HkUsTransaction.getScrollView(this.transaction).scrollBy(this.transaction.getLeft(), keyboardHeight);
                this.scrolledOffset += keyboardHeight;
            }
        }
    }

    @Override
    public void onViewLeave(int index, View outView) {
        if (HkUsTransaction.getScrollView(this.transaction) != null) {
            // For example, entering price with a 120-pixel dimension, then amount with a 600-pixel
            // keyboard, gives 720. Leaving either field then scrolls by -720 and resets the offset
            // to 0.
            if (outView.equals(HkUsTransaction.getPriceInput(this.transaction)) && this.scrolledOffset > 0) {
                HkUsTransaction.getScrollView(this.transaction).scrollBy(this.transaction.getLeft(), -this.scrolledOffset);
                this.scrolledOffset = 0;
            } else if (outView.equals(HkUsTransaction.getAmountInput(this.transaction)) && this.scrolledOffset > 0) {
                HkUsTransaction.getScrollView(this.transaction).scrollBy(this.transaction.getLeft(), -this.scrolledOffset);
                this.scrolledOffset = 0;
            }
        }
    }
}
