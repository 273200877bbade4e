/*
 * List model for the financing mark page. It passes the page to BaseListModel, then fixes the
 * table id at 4445 and takes column ids and header names from the page's static accessors.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

/**
 * 融资融券备注页的列表模型
 * 
 * 
 */
public class FinancingMarkConfig extends BaseListModel {
    
    /**
     * 外壳对象引用
     */
    final RzrqFinancingMark financingMark;
    
    /**
     * 构造器
     * @param tmp 外壳对象
     */
    public FinancingMarkConfig(RzrqFinancingMark tmp) {
        // The base constructor runs first, so the three fields set below replace anything it may
        // have assigned.
        super(tmp);
        this.financingMark = tmp;

        this.tableId = 4445;
        ids = RzrqFinancingMark.getDataIds(financingMark);
        this.names = RzrqFinancingMark.getDataHeaders(financingMark);
    }
}
