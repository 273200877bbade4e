package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;

/**
 * DZXY表格数据模型
 */
public class FxgpjyTableModel extends BaseListModel {

    /**
     * Keeps only a reference to dzxy; the table state comes from BaseListModel.
     */
    final WeiTuoFxgpjyDZXY dzxy;

    public FxgpjyTableModel(WeiTuoFxgpjyDZXY dzxy) {
        super(dzxy);
        this.dzxy = dzxy;
    }
}
