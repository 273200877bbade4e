package com.evtanix.optimize;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * Shows the answer to an open/stop or reserve change: the answer's id tells a done change (the
 * page reloads after OK), one refused for want of a valid risk test (the page offers the risk
 * test), or any other answer (just shown).
 */
public class OpenStopResultTask implements Runnable {

    /** A prompt or refusal: OK only closes. */
    public static final int RESULT_NONE = 0;
    /** The change was made. */
    public static final int RESULT_DONE = 1;
    /** Refused: the customer has no valid risk test. */
    public static final int RESULT_NEED_RISK_TEST = 2;

    final SxzlXinanOpenAndStop page;
    final int result;
    final String message;

    public OpenStopResultTask(SxzlXinanOpenAndStop page, int result, String message) {
        this.page = page;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        if (result == RESULT_NEED_RISK_TEST) {
            page.showGotoFxcpDialog();
        } else {
            page.showDialog(message, result);
        }
    }
}
