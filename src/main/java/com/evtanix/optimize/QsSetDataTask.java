/*
 * Captures a node and a data object fixed at construction, so the node's applyData runs with that
 * data on whichever thread later executes this runnable.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.AbsFirstpageNodeQs;

public class QsSetDataTask implements Runnable {
    final AbsFirstpageNodeQs qs;
    final Object data;

    public QsSetDataTask(AbsFirstpageNodeQs qs, Object data) {
        this.qs = qs;
        this.data = data;
    }

    @Override
    public void run() {
        qs.applyData(data);
    }
}
