/*
 * Runnable that shows a toast with the all-repurchase page's no_record_return string.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.bjhg.RePurChaseAllPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RePurChaseToastNotifier implements Runnable {
    final RePurChaseAllPage page;

    public RePurChaseToastNotifier(RePurChaseAllPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // The literal duration 1 equals Toast.LENGTH_LONG, the same duration the other notifiers
        // name.
        Toast.makeText(page.getContext(), page.getResources().getString(R.string.no_record_return), 1)
                .show();
    }

}
