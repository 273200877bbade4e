/*
 * Shows a long toast with the no_record_return string from the page's resources. Toast needs a
 * thread with a Looper, so this is normally posted to the main thread.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LofListNoRecordToast implements Runnable {
    final LOFListQueryPage page;

    public LofListNoRecordToast(LOFListQueryPage page) {
        this.page = page;
    }

    public void run() {
        Toast.makeText(page.getContext(),
                page.getResources().getString(R.string.no_record_return),
                Toast.LENGTH_LONG).show();
    }
}
