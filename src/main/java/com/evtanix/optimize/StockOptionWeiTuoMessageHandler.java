package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionWeiTuoQuery;

public class StockOptionWeiTuoMessageHandler extends Handler {

    final StockOptionWeiTuoQuery query;

    private StockOptionWeiTuoMessageHandler(StockOptionWeiTuoQuery w) {
        this.query = w;
    }

    /**
     * The listener argument is ignored. It only selects this public constructor.
     */
    public StockOptionWeiTuoMessageHandler(StockOptionWeiTuoQuery w, StockOptionWeiTuoStartDateSetListener marker) {
        this(w);
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 1 and 2 both carry the error text in obj and differ only in the dialog title.
            // Other codes are ignored.
            case 1:
                // obj must be a String or null; any other type throws ClassCastException.
                String noChooseErrorText = (String) msg.obj;
                StockOptionWeiTuoQuery.showErrorMessage(query, noChooseErrorText, StockOptionWeiTuoQuery.getNoChooseTitle(query));
                break;
            case 2:
                String timeIntervalError = (String) msg.obj;
                StockOptionWeiTuoQuery.showErrorMessage(query, timeIntervalError, StockOptionWeiTuoQuery.getIntervalTitle(query));
                break;
            default:
                break;
        }
    }
}
