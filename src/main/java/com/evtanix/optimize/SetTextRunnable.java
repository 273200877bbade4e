/*
 * When run, writes the string captured at construction into the GuoZhaiNiHuiGouFirstPage's
 * available-funds view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiNiHuiGouFirstPage;

public class SetTextRunnable implements Runnable {
    final GuoZhaiNiHuiGouFirstPage page;
    final String text;

    public SetTextRunnable(GuoZhaiNiHuiGouFirstPage page, String text) {
        this.page = page;
        this.text = text;
    }

    @Override
    public void run() {
        GuoZhaiNiHuiGouFirstPage.getAvailableFundsView(page).setText(text);
    }
}
