/*
 * Runnable that shows the no_record_return string as a long toast in the caller's context. As with
 * any Toast, it must run on a thread that has a Looper.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhkNoRecordToast implements Runnable {

    final RzrqZxZjhk zjhk;

    public ZjhkNoRecordToast(RzrqZxZjhk caller) {
        this.zjhk = caller;
    }

    @Override
    public void run() {
        Toast.makeText(zjhk.getContext(), zjhk.getResources().getString(R.string.no_record_return), Toast.LENGTH_LONG).show();
    }
}
