package com.evtanix.optimize;

/**
 * Names the quote pages report in their statistics: the pages of the quote tab in its order
 * ({@link #naviNames}) and the ranking lists (榜单) of the ranking pages ({@link #bangdanNames}:
 * 0 the US stock lists, 1 the Shanghai/Shenzhen lists, by group position).
 */
public final class BangdanConfig {

    public static final String[] naviNames = {"hushen", "bankuai", "guzhi", "qita"};

    public static final String[][] bangdanNames = {
        {"zgg_zfb", "zgg_dfb", "rmmg"},
        {"zfb", "dfb", "hslb", "cjeb"},
    };

    private BangdanConfig() {
    }
}
