/*
 * Handler that turns message codes into work on the caller. Codes 1, 2 and 6 pass the message
 * object to the caller's price, message or fund response handlers. Code 3 shows a login-first
 * toast, 4 fills the code and three inputs from a colon-separated string, and 5 clears those
 * inputs. Any other code is ignored. It is built with the no-argument Handler constructor, so
 * messages run on the Looper of the thread that created it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhkMessageHandler extends Handler {
    final RzrqZxZjhk zjhk;

    public ZjhkMessageHandler(RzrqZxZjhk caller) {
        this.zjhk = caller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The cast requires that the sender of code 1 put a CtrlDataReply in obj. Any
                // other type throws ClassCastException here, and so do the casts for codes 2 and
                // 6.
                zjhk.handlePriceResponse(zjhk, (CtrlDataReply) message.obj);
                break;
            case 2:
                zjhk.handleMessageResponse(zjhk, (MessageResponse) message.obj);
                break;
            case 3:
                ToastMaker.makeText(zjhk.getContext(), zjhk.getContext().getResources().getString(R.string.login_first),
                        4000, 1).show();
                break;
            case 4:
                // colon-separated values: code followed by the three input texts
                String str = (String) message.obj;
                // For example, "600000:a:b:c" splits into four parts and fills all four fields.
                // String.split drops trailing empty parts, so "600000:a:b:" yields only three
                // parts and nothing is filled. Parts after the fourth are ignored.
                String[] strArr = str.split(":");
                // Filling also requires the caller's fill switch to be on. Otherwise the message
                // is consumed without effect.
                if (zjhk.isFillEnabled(zjhk) && strArr.length > 3) {
                    zjhk.setCurrentCode(zjhk, strArr[0]);
                    zjhk.getFirstInput(zjhk).setText(strArr[1]);
                    zjhk.getSecondInput(zjhk).setText(strArr[2]);
                    zjhk.getThirdInput(zjhk).setText(strArr[3]);
                    break;
                }
                break;
            case 5:
                // Only the three inputs are emptied; the current code set by message 4 is left as
                // it was.
                zjhk.getFirstInput(zjhk).setText("");
                zjhk.getSecondInput(zjhk).setText("");
                zjhk.getThirdInput(zjhk).setText("");
                break;
            case 6:
                zjhk.handleFundResponse(zjhk, (FundResponse) message.obj);
                break;
            default:
                return;
        }
    }
}
