package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

/**
 * Wraps showAlertDialog in a Runnable so the alert can be posted and shown later.
 */
public class TransferToBankAlertRunnable implements Runnable {
    final HkUsTransferToBank bank;
    final String message;
    final String title;

    public TransferToBankAlertRunnable(HkUsTransferToBank bank, String title, String message) {
        this.bank = bank;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        this.bank.showAlertDialog(this.title, this.message);
    }
}
