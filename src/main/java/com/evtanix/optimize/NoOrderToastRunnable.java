/*
 * When run, shows a toast on the HbjjWtChedan page, with duration 4000 and style 0, saying there
 * is no cancel-order information.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

public class NoOrderToastRunnable implements Runnable {
    final HbjjWtChedan chedan;

    public NoOrderToastRunnable(HbjjWtChedan chedan) {
        this.chedan = chedan;
    }

    @Override
    public void run() {
        ToastMaker.makeText(chedan.getContext(), "没有撤单信息", 4000, 0).show();
    }
}
