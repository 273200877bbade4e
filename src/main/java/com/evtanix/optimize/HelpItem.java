/*
 * Holds one help entry's title and content, plus the expanded flag that HelpListAdapter reads to
 * choose between shortened and full text.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoHelpList;

/**
 * 帮助项实体类
 *
 * 包含标题、内容和展开状态信息
 */
public class HelpItem {

    public String title;
    public String content;
    public boolean expanded;
    final WeiTuoHelpList list;

    public HelpItem(WeiTuoHelpList list, String title, String content, boolean expanded) {
        this.list = list;
        this.title = "null";
        this.content = "null";
        this.expanded = true;
        this.title = title;
        this.content = content;
    }
}
