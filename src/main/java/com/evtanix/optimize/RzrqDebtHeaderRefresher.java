/*
 * Sets the debt model and a row of values, paired with the page's header ids, on the page's list
 * header. It then reattaches the header to the list view and notifies the adapter if one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;

public class RzrqDebtHeaderRefresher implements Runnable
{
    final RzrqDebtQueryPage page;
    final RzrqDebtModel model;
    final String[] values;
    
    public RzrqDebtHeaderRefresher(RzrqDebtQueryPage page, RzrqDebtModel model, String[] values) {
        this.page = page;
        this.model = model;
        this.values = values;
    }
    @Override
    public void run() {
        page.header.setModel(model);
        page.header.setValues(values, RzrqDebtQueryPage.getHeaderIds(page));
        page.listview.setListHeader(page.header);
        // Without an adapter, the header is still installed and only the notify step is skipped.
        if(page.simpleListAdapter!=null){
        	page.simpleListAdapter.notifyDataSetChanged();
        }
    }

}
