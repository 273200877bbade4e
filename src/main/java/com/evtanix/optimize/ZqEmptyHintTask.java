/*
 * Shows the no-record text in the component's note view and makes the note layout visible (0 is
 * View.VISIBLE). It reaches the component through the handler that posted it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 空提示Runnable
 *
 * 包内可见
 */
class ZqEmptyHintTask implements Runnable {

    final ZqMessageHandler outer;

    ZqEmptyHintTask(ZqMessageHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        WeiTuoPHAndZQ.getNoteText(outer.zq).setText(outer.zq.getResources().getString(R.string.no_record_return));
        WeiTuoPHAndZQ.getNoteLayout(outer.zq).setVisibility(0);
    }
}
