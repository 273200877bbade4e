/*
 * Runnable that shows a long toast with the purchase page's no_record_return string, using the
 * page's context and resources.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.bjhg.PePurChaseLiuShui;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PurChaseToastNotifier implements Runnable {
    final PePurChaseLiuShui page;

    public PurChaseToastNotifier(PePurChaseLiuShui page) {
        this.page = page;
    }

    @Override
    public void run() {
        Toast.makeText(page.getContext(), page.getResources().getString(R.string.no_record_return),
                Toast.LENGTH_LONG).show();
    }

}
