/*
 * Value object for one first-page menu row, holding a title and a kind. The adapter treats kind 0
 * as a non-clickable group title and any other value as an entry.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 第一页菜单布局对象
 * 
 * 
 */
public class FirstPageMenuItem {
    
    /**
     * 菜单标题
     */
    public String title;
    
    /**
     * 0 - 分组标题，不可点击
     * 其他 - 菜单条目
     */
    public int kind;
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    public FirstPageMenuItem(RzrqFirstPage tmp, String txt, int knd) {
        this.firstPage = tmp;
        title = txt;
        kind = knd;
    }
}
