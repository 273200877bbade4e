/*
 * Writes the no-record string into the component's note text and makes the note layout visible (0
 * is View.VISIBLE). It has the same effect as ZqEmptyHintTask but holds the component directly.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 中签无记录任务
 * 显示"无记录"提示文字。
 */
public class ZqNoRecordTask implements Runnable {

    final WeiTuoPHAndZQ zq;

    public ZqNoRecordTask(WeiTuoPHAndZQ zq) {
        this.zq = zq;
    }

    @Override
    public void run() {
        WeiTuoPHAndZQ.getNoteText(zq).setText(zq.getResources().getString(R.string.no_record_return));
        WeiTuoPHAndZQ.getNoteLayout(zq).setVisibility(0);
    }
}
