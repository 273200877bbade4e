/*
 * Table model that starts with zero rows and takes its column ids and column names from the
 * component at construction time.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 中签表格数据模型
 *
 * 继承BaseListModel，构造函数中设置默认配置。
 */
public class ZqTableModel extends BaseListModel {

    final WeiTuoPHAndZQ zq;

    public ZqTableModel(WeiTuoPHAndZQ zq) {
        super(zq);
        this.zq = zq;
        this.rowCount = 0;
        this.ids = WeiTuoPHAndZQ.getColumnKinds(zq);
        this.names = WeiTuoPHAndZQ.getTableTitles(zq);
    }
}
