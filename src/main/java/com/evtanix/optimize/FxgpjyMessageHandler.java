/*
 * Dispatches the component's messages by their what code. Code 1 applies a FundResponse to the
 * table, and code 2 shows a notice dialog whose OK button retries the request.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * DZXY消息处理器
 */
public class FxgpjyMessageHandler extends Handler {

    final WeiTuoFxgpjyDZXY dzxy;

    public FxgpjyMessageHandler(WeiTuoFxgpjyDZXY dzxy) {
        this.dzxy = dzxy;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // 数据处理
                // Under code 1, any object of another type is dropped without effect.
                if (message.obj instanceof FundResponse) {
                    dzxy.applyTableData((FundResponse) message.obj);
                    return;
                }
                return;
            case 2: // 显示对话框
                String str = message.obj.toString();
                // The new dialog replaces the component's dialog field, which the other DZXY
                // listeners also read and close.
                dzxy.dialog = DialogFactory.createDialog(dzxy.getContext(), "系统提示", str, "确定");
                dzxy.dialog.findViewById(R.id.ok_btn).setOnClickListener(new FxgpjyRetryClickListener(this));
                dzxy.dialog.show();
                return;
            default:
                return;
        }
    }
}
