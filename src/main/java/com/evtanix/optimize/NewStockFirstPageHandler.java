/*
 * Handler for the new-stock first page. what 0 shows msg.obj's text in a dialog, and what 1 reads
 * msg.obj as an Integer and submits a RequestPacket built from it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.NewStockFirstPage;

public class NewStockFirstPageHandler extends Handler {
    final NewStockFirstPage page;

    public NewStockFirstPageHandler(NewStockFirstPage master) {
        page = master;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                page.showDialog(msg.obj.toString());
                break;
            case 1:
                // Unboxing needs a non-null Integer; null or any other type throws here.
                int value = (Integer) msg.obj;
                RequestPacket rp = new RequestPacket(0, value);
                RequestDispatcher.submitTask(rp);
                break;

            default:
                break;
        }
    }
}
