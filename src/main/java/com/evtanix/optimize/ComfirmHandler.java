/*
 * Handler for the confirm page that reacts only to message code 1, showing the login-first string
 * as a ToastMaker toast; every other code falls through to the empty default.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqHTComfirm;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 确认窗口消息处理器
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class ComfirmHandler extends Handler {
    
    /**
     * 外壳对象引用
     */
    final RzrqHTComfirm comfirm;

    /**
     * 构造器
     */
    public ComfirmHandler(RzrqHTComfirm tmp) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // messages are handled on that thread and it must have a Looper.
        super();
        this.comfirm = tmp;
    }
    
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        case 1: {
            // The text is looked up from the page's Context resources each time a code 1 message
            // arrives.
            ToastMaker.makeText(comfirm.getContext(),
                    comfirm.getContext().getResources()
                            .getString(R.string.login_first),
                    4000, 1).show();
        }
            break;

        default:
            break;
        }
    }
}
