/*
 * Shows a long toast with the fixed text meaning no list information, in the LOFWithDrawals page's
 * context; like any Toast, it needs a Looper thread.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

public class LofWithDrawalsEmptyToast implements Runnable {
    private final LOFWithDrawals drawals;

    public LofWithDrawalsEmptyToast(LOFWithDrawals drawals) {
        this.drawals = drawals;
    }

    public void run() {
        Toast.makeText(drawals.getContext(), "没有列表信息", Toast.LENGTH_LONG).show();
    }
}
