/*
 * A Runnable that shows the no_record_return string as a long toast, using the unsign object's
 * context and resources; each run shows a new toast.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class NoRecordToastTask implements Runnable {
    final JhlcContractUnsign unsign;

    public NoRecordToastTask(JhlcContractUnsign unsign) {
        this.unsign = unsign;
    }

    @Override
    public void run() {
        Toast.makeText(unsign.getContext(), unsign.getResources().getString(R.string.no_record_return), Toast.LENGTH_LONG).show();
    }
}
