/*
 * Runnable that shows a long toast with the page's no_record_return string, using the page's
 * context and resources.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.bjhg.PledgePage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PledgeToastNotifier implements Runnable {
    final PledgePage page;

    public PledgeToastNotifier(PledgePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        Toast.makeText(page.getContext(), page.getResources().getString(R.string.no_record_return),
                Toast.LENGTH_LONG).show();
    }

}
