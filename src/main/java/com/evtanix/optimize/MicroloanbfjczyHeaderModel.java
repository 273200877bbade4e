/*
 * Header-only list model: it has zero data rows and takes its column ids and column titles from
 * the WeituoMicroloanbfjczy page when it is constructed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

public class MicroloanbfjczyHeaderModel extends BaseListModel {
    final WeituoMicroloanbfjczy page;

    public MicroloanbfjczyHeaderModel(WeituoMicroloanbfjczy page) {
        super(page);
        this.page = page;
        rowCount = 0;
        ids = WeituoMicroloanbfjczy.getDataIds(page);
        names = WeituoMicroloanbfjczy.getColumnTitles(page);
    }

}
