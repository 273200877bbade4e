/*
 * Handler that applies a ResultTable sent with what 1 to the HkUsWeiTuo list adapter: rows come
 * from its texts and colors from its codes, and then the list is refreshed.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class WeiTuoMessageHandler extends Handler {
    final HkUsWeiTuo weiTuo;

    public WeiTuoMessageHandler(HkUsWeiTuo weiTuo) {
        this.weiTuo = weiTuo;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A message is dropped when the adapter is not set or obj is not a ResultTable;
                // what codes other than 1 are ignored.
                if (HkUsWeiTuo.getAdapter(weiTuo) != null) {
                    Object obj = msg.obj;
                    if (obj instanceof ResultTable) {
                        ResultTable resultTable = (ResultTable) obj;
                        HkUsWeiTuo.getAdapter(weiTuo).setRows(resultTable.getTexts());
                        HkUsWeiTuo.getAdapter(weiTuo).setColors(resultTable.getCodes());
                        // Called after both setters, so the list refreshes once with the rows and
                        // colors already updated together.
                        HkUsWeiTuo.getAdapter(weiTuo).notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
