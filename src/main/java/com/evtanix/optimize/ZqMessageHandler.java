/*
 * Updates the component's screen by message code. Codes 1, 2, 4 and 8 set the title; 3 shows a
 * notice and then the no-record hint; 7 hides the note and fills the table from a FundResponse.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 中签消息Handler
 *
 * 处理标题设置、无记录提示和表格数据填充
 */
public class ZqMessageHandler extends Handler {

    final WeiTuoPHAndZQ zq;

    public ZqMessageHandler(WeiTuoPHAndZQ zq) {
        this.zq = zq;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                WeiTuoPHAndZQ.getTitleText(zq).setText(zq.getContext().getResources().getString(R.string.weituo_zhongqian));
                break;
            case 2:
                WeiTuoPHAndZQ.getTitleText(zq).setText(zq.getContext().getResources().getString(R.string.weituo_jiaogedan));
                break;
            case 3:
                // Code 3 casts message.obj without a type check, so senders must attach a
                // MessageResponse.
                WeiTuoPHAndZQ.showNotice(zq, (MessageResponse) message.obj);
                // Posting defers the hint until the current message has finished on this handler's
                // thread.
                post(new ZqEmptyHintTask(this));
                break;
            case 4:
                WeiTuoPHAndZQ.getTitleText(zq).setText(zq.getContext().getResources().getString(R.string.weituo_duizhangdan));
                break;
            case 7:
                if (message.obj instanceof FundResponse) {
                    // 8 is View.GONE, which hides the no-record note before rows are shown;
                    // objects of other types are ignored.
                    WeiTuoPHAndZQ.getNoteLayout(zq).setVisibility(8);
                    WeiTuoPHAndZQ.applyTableData(zq, (FundResponse) message.obj);
                }
                break;
            case 8:
                WeiTuoPHAndZQ.getTitleText(zq).setText("信用合约已平仓查询");
                break;
        }
    }
}
