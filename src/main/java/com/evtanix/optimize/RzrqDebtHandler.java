/*
 * Handler for the debt query page whose switch has only a default branch, so every message it
 * receives is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;

public class RzrqDebtHandler extends Handler 
{
    final RzrqDebtQueryPage page;

    public RzrqDebtHandler(RzrqDebtQueryPage page){
        super();
        this.page = page;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        }
    }
}
