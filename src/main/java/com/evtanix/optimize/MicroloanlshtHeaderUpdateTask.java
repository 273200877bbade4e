/*
 * Installs a header model and its values on the page's header view, sets that header on the list,
 * and then redraws the list adapter if the page has one.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;

public class MicroloanlshtHeaderUpdateTask implements Runnable {
    final WeituoMicroloanlsht page;
    final MicroloanlshtHeaderModel model;
    final String[] values;
    

    public MicroloanlshtHeaderUpdateTask(WeituoMicroloanlsht page, MicroloanlshtHeaderModel model,String[] values) {
        this.page= page;
        this.model = model;
        this.values = values;

    }

    @Override
    public void run() {
        page.header.setModel(this.model);
        // The values are paired with the page's header ids, not with the model's data ids.
        page.header.setValues(this.values, WeituoMicroloanlsht.getHeaderIds(this.page));
        page.listview.setListHeader(page.header);
        // The refresh is skipped while the page has no adapter set.
        if (page.simpleListAdapter != null)
            page.simpleListAdapter.notifyDataSetChanged();
    }

}
