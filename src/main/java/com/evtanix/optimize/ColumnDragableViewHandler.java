/*
 * Delivers queued messages to a WeiTuoColumnDragableView by message code: code 1 carries table
 * data, which is passed along with the view's model, code 2 carries control data and code 3
 * carries text data.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.view.base.WeiTuoColumnDragableView;

public class ColumnDragableViewHandler extends Handler {
    final WeiTuoColumnDragableView view;

    public ColumnDragableViewHandler(WeiTuoColumnDragableView view){
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code, or an obj of the wrong type, is ignored.
        switch(msg.what){
            case 1 :
                if (msg.obj instanceof FundResponse) {
                    // view.model is read when the message is handled, not when it was posted.
                    view.handleTableDataReply((FundResponse) msg.obj, view.model);
                }
                break;
            case 2 :
                if (msg.obj instanceof CtrlDataReply) {
                    view.handleCtrlDataReply((CtrlDataReply) msg.obj);
                }
                break;
            case 3 :
                if (msg.obj instanceof MessageResponse) {
                    final MessageResponse entry = (MessageResponse) msg.obj;
                    view.handleTextDataReply(entry);
                }
                break;
        }
    }
}
