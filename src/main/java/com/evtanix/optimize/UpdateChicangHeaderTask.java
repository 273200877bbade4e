/*
 * Runnable that updates the position list's header. It sets the model, then the values with the
 * list's column ids, then installs the header on the list view. The adapter is refreshed only when
 * one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xsb.XinSBChicangList;

public class UpdateChicangHeaderTask implements Runnable {
    final XinSBChicangList chicangList;
    final XinSBChicangModel model;
    final String[] values;

    public UpdateChicangHeaderTask(XinSBChicangList list, XinSBChicangModel model, String[] values) {
        this.chicangList = list;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        chicangList.header.setModel(model);
        chicangList.header.setValues(values,
                XinSBChicangList.getColumnIds(chicangList));
        chicangList.listview.setListHeader(chicangList.header);
        if (null != chicangList.simpleListAdapter) {
            chicangList.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
