/*
 * Runnable posted by InputTextWatcher that reads the Editable's text when it runs, not when it was
 * posted, and applies that string as the page's annual-yield value.
 */
package com.evtanix.optimize;

import android.text.Editable;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

class InputTextRunnable implements Runnable {
    final InputTextWatcher watcher;
    final Editable text;

    InputTextRunnable(InputTextWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        String value = text.toString();
        GuoZhaiJiaoYiPage.applyAnnualYieldValue(watcher.page, value);
    }
}
