/*
 * Holder that ties one list row's view to its FundRecord and position for the financing mark page.
 * The public fields are filled in by the code that builds the row.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

/**
 * 表格ItemView视图缓冲对象
 * 
 * 
 */
public class FinancingMarkItemHolder {
    
    /**
     * 外壳对象引用
     */
    final RzrqFinancingMark financingMark;
    
    /**
     * 存储item对象数据
     */
    public FundRecord data;
    
    /**
     * 当前所在位置
     */
    public int position;
    
    /**
     * 当前所在ItemView的视图对象
     */
    public View view;
    
    /**
     * 构造器
     */
    private FinancingMarkItemHolder(RzrqFinancingMark tmp) {
        this.financingMark = tmp;
    }

    /**
     * The public constructor delegates to the private one, which stores only the page reference.
     */
    public FinancingMarkItemHolder(RzrqFinancingMark tmp, FinancingMarkAccess access) {
        this(tmp);
    }
}
