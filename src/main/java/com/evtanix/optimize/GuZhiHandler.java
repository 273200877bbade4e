/*
 * Handler that calls view.updateView() for messages with what 1 and ignores every other code;
 * because it uses the no-argument constructor, it runs on the Looper of the thread that creates
 * it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.hangqing.XinSanBanGuZhiView;

public class GuZhiHandler extends Handler {

    final XinSanBanGuZhiView view;
    public GuZhiHandler(XinSanBanGuZhiView view) {
        this.view = view;
    }

    public void handleMessage(Message msg)  {
        switch (msg.what) {
            case 1:
                view.updateView();

                break;
            default:
                break;
        }
    }
}
