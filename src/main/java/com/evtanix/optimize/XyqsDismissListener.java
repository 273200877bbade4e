/*
 * When the dialog closes, submits one action request paired with an event parameter, both built on
 * 3911. The request gets a page id only when the component's shouldRedirect is true, and the page
 * is chosen by the code given at construction.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyXYQS;

/**
 * 对话框关闭监听器
 *
 * 发送ActionRequest和EventParam事件
 */
public class XyqsDismissListener implements DialogInterface.OnDismissListener {

    final WeiTuoFxgpjyXYQS xyqs;
    final int code;

    public XyqsDismissListener(WeiTuoFxgpjyXYQS xyqs, int code) {
        this.xyqs = xyqs;
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestPacket actionRequest = new RequestPacket(0, 3911);
        RuntimeParam eventParam = new RuntimeParam(5, 3911);

        if (WeiTuoFxgpjyXYQS.shouldRedirect(xyqs)) {
            if (code == 3004) {
                // Code 3004 picks page 4629; every other code picks 4644.
                actionRequest.setPageId(4629);
            } else {
                actionRequest.setPageId(4644);
            }
        }
        actionRequest.setParam(eventParam);
        RequestDispatcher.submitTask(actionRequest);
    }
}
