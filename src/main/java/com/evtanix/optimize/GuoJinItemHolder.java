/*
 * Per-item record for a GuoJinRzrqZjhk list: the row view, its ItemData model and its position,
 * plus the owning page, which only the constructor sets.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.GuoJinRzrqZjhk;

/**
 * 每一个Item实例
 *
 */
public class GuoJinItemHolder {
    public View view;
    /**
     * 本次数据模型
     */
    public ItemData model;
    public int position;
    final GuoJinRzrqZjhk page;

    private GuoJinItemHolder(GuoJinRzrqZjhk page) {
        this.page = page;
    }

    public GuoJinItemHolder(GuoJinRzrqZjhk page, GuoJinAccessTag access) {
        this(page);
    }
}
