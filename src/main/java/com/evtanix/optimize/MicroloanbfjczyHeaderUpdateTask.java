/*
 * Installs a header model and its values on the page's header view, sets that header on the list,
 * and then redraws the list adapter if the page has one.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

public class MicroloanbfjczyHeaderUpdateTask implements Runnable {
    final WeituoMicroloanbfjczy page;
    final MicroloanbfjczyHeaderModel model;
    final String[] values;
    
    public MicroloanbfjczyHeaderUpdateTask(WeituoMicroloanbfjczy page, MicroloanbfjczyHeaderModel model, String[] values) {
        this.page = page;
        this.model = model;
        this.values = values;
        
    }

    @Override
    public void run() {
        this.page.header.setModel(this.model);
        // The values are paired with the page's header ids, not with the model's data ids.
        this.page.header.setValues(this.values, WeituoMicroloanbfjczy.getHeaderIds(page));

        this.page.listview.setListHeader(this.page.header);
        // The refresh is skipped while the page has no adapter set.
        if (this.page.simpleListAdapter != null)
            this.page.simpleListAdapter.notifyDataSetChanged();

    }

}
