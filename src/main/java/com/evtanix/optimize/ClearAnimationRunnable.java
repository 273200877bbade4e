/*
 * Runnable that clears the animation on the refresh icon held by HkUsWeiTuo, and does nothing when
 * that icon is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class ClearAnimationRunnable implements Runnable {
    final HkUsWeiTuo weiTuo;

    public ClearAnimationRunnable(HkUsWeiTuo weiTuo) {
        this.weiTuo = weiTuo;
    }

    @Override
    public void run() {
        if (HkUsWeiTuo.getRefreshIcon(weiTuo) != null) {
            HkUsWeiTuo.getRefreshIcon(weiTuo).clearAnimation();
        }
    }
}
