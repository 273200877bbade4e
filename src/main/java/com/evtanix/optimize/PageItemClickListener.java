/*
 * On a tap, reads the GoPageItem at that position from the list's adapter and sends a request with
 * its id.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.otc.view.GoPageBar;

public class PageItemClickListener implements AdapterView.OnItemClickListener {
    final GoPageBar pageBar;

    public PageItemClickListener(GoPageBar bar) {
        this.pageBar = bar;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
        // The adapter must hold GoPageItem entries, or this cast fails.
        GoPageItem item = (GoPageItem)adapterView.getAdapter().getItem(position);
        // For ids 3962 and 3963 two requests go out: first one carrying a RuntimeParam of 5 and
        // the id, then the plain request that every id gets.
        if(item.id==3962 || item.id==3963){
            OtcRequests.sendRequestWithParam(item.id,new RuntimeParam(5,Integer.valueOf(item.id)));
        }
        OtcRequests.sendRequest(item.id);
    }
}
