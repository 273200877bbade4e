/*
 * Handler for the entrust page that turns message codes into actions on that page. Codes 1, 3 and
 * 5 show a tip dialog titled with the notice string, 2 shows a confirm dialog, 4 passes a response
 * to showEntrustData, and any other code is ignored. It overrides dispatchMessage rather than
 * handleMessage, so a Runnable attached to a message never runs.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 消息处理
 */
public class EntrustMessageHandler extends Handler {
    final BatchOrderTodayEntrust entrust;

    /**
     * Uses Handler's no-argument constructor, so the handler binds to the Looper of the thread
     * that creates it.
     */
    public EntrustMessageHandler(BatchOrderTodayEntrust entrust) {
        this.entrust = entrust;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1: // 暂无可撤委托
                BatchOrderTodayEntrust.showTipDialog(entrust,
                        entrust.getResources().getString(R.string.notice), "暂无可撤委托");
                break;
            // Cases 2, 3 and 5 expect msg.obj to be a String and case 4 a MessageResponse; any other
            // type throws ClassCastException.
            case 2:
                BatchOrderTodayEntrust.showConfirmDialog(entrust, (String) msg.obj);
                break;
            case 3:
                BatchOrderTodayEntrust.showTipDialog(entrust,
                        entrust.getResources().getString(R.string.notice), (String) msg.obj);
                break;
            case 4:
                BatchOrderTodayEntrust.showEntrustData(entrust, (MessageResponse) msg.obj);
                break;
            case 5:
                BatchOrderTodayEntrust.showTipDialog(entrust,
                        entrust.getResources().getString(R.string.notice), (String) msg.obj);
                // The tip is shown first, then a further request is sent with the page's refresh
                // instance id; the send does not wait for the tip to close.
                RequestDispatcher.sendPacketFlags(2610, 20506, BatchOrderTodayEntrust.getRefreshInstanceId(entrust),
                        null, true, false);
                break;
            default:
                break;
        }
    }
}
