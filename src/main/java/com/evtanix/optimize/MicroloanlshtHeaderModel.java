/*
 * Header-only list model: it has zero data rows and takes its column ids and column titles from
 * the WeituoMicroloanlsht page when it is constructed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;

public class MicroloanlshtHeaderModel extends BaseListModel {
    final WeituoMicroloanlsht page;

    public MicroloanlshtHeaderModel(WeituoMicroloanlsht page) {
        super(page);
        this.page = page;
        this.rowCount = 0;
        this.ids = WeituoMicroloanlsht.getDataIds(page);
        this.names = WeituoMicroloanlsht.getColumnTitles(page);
    }

}
