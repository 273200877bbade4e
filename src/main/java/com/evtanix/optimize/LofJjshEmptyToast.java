/*
 * Shows the no_data_return string from the LOFjjsh page's resources through ToastMaker with the
 * arguments 4000 and 0, as a Runnable that can be posted.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFjjsh;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LofJjshEmptyToast implements Runnable {
    private final LOFjjsh fjjsh;

    public LofJjshEmptyToast(LOFjjsh fjjsh) {
        this.fjjsh = fjjsh;
    }

    public void run() {
        ToastMaker.makeText(
                this.fjjsh.getContext(),
                this.fjjsh.getContext().getResources().getString(R.string.no_data_return),
                4000,
                0).show();
    }
}
