package com.evtanix.optimize;

import android.text.Editable;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

/**
 * Runnable posted by SecondInputTextWatcher that reads the Editable's text when it runs and passes
 * that string to applyBorrowInfoFor on the watcher's page.
 */
class SecondInputTextRunnable implements Runnable {
    final SecondInputTextWatcher watcher;
    final Editable text;

    SecondInputTextRunnable(SecondInputTextWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        String value = text.toString();
        GuoZhaiJiaoYiPage.applyBorrowInfoFor(watcher.page, value);
    }
}
