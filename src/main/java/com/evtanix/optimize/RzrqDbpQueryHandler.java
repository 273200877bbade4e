/*
 * Dispatches messages for the query screen by their what code. Code 2 shows a message dialog built
 * from a response, and 7 passes a fund response to the query's result handling. Codes 6 and 8 set
 * the reset flag before a new stock code is applied, and any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class RzrqDbpQueryHandler extends Handler 
{
    final RzrqDbpQuery query;
    
    public RzrqDbpQueryHandler(RzrqDbpQuery query) {
        this.query = query;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // A null response object is ignored. Otherwise its url text becomes the dialog message,
        // with 0 as the first argument.
        case 2:
            MessageResponse event1 = (MessageResponse) msg.obj;
            if (event1 != null) {
                query.showMsgDialog(0, event1.getUrl());
            }
            break;
        case 6:
            RzrqDbpQuery.setResetFlag(query, true);
            RzrqDbpQuery.getStockCodeEdit(query).setText(null);
            RzrqDbpQuery.getStockCodeEdit(query).clearFocus();
            // The request flag is set before the code text so that field change handling which
            // checks the flag can send a lookup for it.
            if (RzrqDbpQuery.getStockCodeEdit(query) != null) {
                RzrqDbpQuery.setNeedRequest(query, true);
                RzrqDbpQuery.getStockCodeEdit(query).setText((String) msg.obj);
            }
            break;
        case 7:
            RzrqDbpQuery.handleResult(query, (FundResponse) msg.obj);
            break;
        case 8:
            RzrqDbpQuery.setResetFlag(query, true);
            RzrqDbpQuery.onStockCodeReceived(query,(String) msg.obj);
            break;
        default:
            break;
        }
    }

}
