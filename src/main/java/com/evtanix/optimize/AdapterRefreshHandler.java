/*
 * Runs on the thread whose Looper it was created with, and refreshes the search result list when a
 * message with code 5 arrives. All other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler
{
    final SearchResultAdapter adapter;
    
    AdapterRefreshHandler(SearchResultAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void handleMessage(Message msg){
        switch(msg.what){
        // 自选股状态改变，刷新列表
        case 5: 
            adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }
}
