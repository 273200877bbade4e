/*
 * Static tables for the classify page, covering five groups. Each group has one group id, three
 * field ids, three request strings and three tab names, so entries at the same [group][tab] index
 * line up across fieldIds, sortRequests and tabNames.
 */
package com.evtanix.optimize;

/**
 * 分类页面中需要的设置信息
 *
 */
public class ClassifyConfig {
    public static final int[] groupIds= {2590, 2590, 2590, 2590, 2590};
    public static final int[][] fieldIds = {{1529,1529,1529},{1530,1530,1530},{1523,1523,1523},{1524,1524,1524},{1531,1531,1531}};
    /**
     * Each string is a CRLF-separated list of key=value entries. All of them ask for rowcount 10
     * from startrow 0, and within a group the three differ only in sortorder (0, 1, 0) and sortid
     * (34818, 34818, 19).
     */
    public static final String[][] sortRequests = {{"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19"},{"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19"},{"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19"},{"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19"},{"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818","rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19"}};
    /**
     * defaultSortFields and hkSortFields hold the same four ids, and usSortFields differs only in
     * its second id.
     */
    public final static int[] defaultSortFields = {10, 34818, 55, 4};
    public final static int[] hkSortFields = {10, 34818, 55, 4};
    public final static int[] usSortFields = {10, 19, 55, 4};
    public static final String[][] tabNames = {{"涨幅榜","跌幅榜","成交额"},{"涨幅榜","跌幅榜","成交额"},{"涨幅榜","跌幅榜","成交额"},{"涨幅榜","跌幅榜","成交额"},{"涨幅榜","跌幅榜","成交额"}};
}
