/*
 * Handler that, on message 0 with a non-null obj, loads the page's stock list into its adapter. It
 * then sets the adapter on the list view again so the rows are rebuilt.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.NewStockPrePublic;

public class NewStockPrePublicHandler extends Handler {
    final NewStockPrePublic page;
    
    public NewStockPrePublicHandler(NewStockPrePublic master) {
        page = master;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    // msg.obj only gates the update; the rows come from the page's own stock list.
                    NewStockPrePublic.getAdapter(page).setData(NewStockPrePublic.getStockList(page));
                    NewStockPrePublic.getListView(page).setAdapter(NewStockPrePublic.getAdapter(page));
                }
                break;
            default:
                break;
        }
    }

}
