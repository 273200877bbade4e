/*
 * Plain data holder for one news entry, with its title, source, summary and category.
 */
package com.evtanix.optimize;

/**
 * 资讯信息项目
 */
public class InfoItem {
    public String title;
    String source;
    public String summary;
    public XiNanItemKind category;
}
