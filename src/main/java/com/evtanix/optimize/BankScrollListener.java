/*
 * Scrolls the transfer screen's scroll view by a computed offset when onViewEnter fires, and
 * scrolls it back by that same stored offset on onViewLeave, so the two calls are expected to come
 * in pairs.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

public class BankScrollListener implements HkScrollCallback {
    final HkUsTransferToBank bank;
    /**
     * Offset applied by the last onViewEnter, kept so onViewLeave can undo exactly that amount; it
     * is 0 whenever nothing has been applied.
     */
    int scrollOffset;

    public BankScrollListener(HkUsTransferToBank bank) {
        this.bank = bank;
        this.scrollOffset = 0;
    }

    @Override
    public void onViewEnter(int scrollY, View keyboardView) {
        this.scrollOffset = HkUsTransferToBank.computeScrollOffset(bank, scrollY);
        // A negative offset means no scroll: it is stored as 0, so the matching leave call scrolls
        // by 0.
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
            return;
        }
        if (HkUsTransferToBank.getScrollView(bank) != null) {
            HkUsTransferToBank.getScrollView(bank).scrollBy(bank.getLeft(), this.scrollOffset);
        }
    }

    @Override
    public void onViewLeave(int scrollY, View keyboardView) {
        if (HkUsTransferToBank.getScrollView(bank) != null) {
            HkUsTransferToBank.getScrollView(bank).scrollBy(bank.getLeft(), -this.scrollOffset);
        }
        this.scrollOffset = 0;
    }
}
