package com.evtanix.optimize;

/**
 * The group labels of the market pages, by page: 0 the index page (GuzhiPage), 1 the
 * Shanghai/Shenzhen rankings (HushenPage), 2 the sectors (BankuaiPage), 3 the other markets
 * (QitaPage), 4 the US stocks (MeiGuPage), 5 the NEEQ (XinSanBanClassifyPage), 6 the sector fund
 * flow (BanKuaiFundFlowComponent), 7 the Shanghai-HK Connect (HGTPage).
 */
public final class HangqingLabels {

    public static final String[][] labels = {
        {"国内指数", "其他指数", "富时A50", "股指期货"},
        {"涨幅榜", "跌幅榜", "换手率榜", "成交额榜"},
        {"行业板块", "概念板块"},
        {"债券", "基金", "股票", "期货外汇"},
        {"中概股涨幅榜", "中概股跌幅榜", "热门美股"},
        {"做市转让", "协议转让"},
        {"行业资金流入", "行业资金流出"},
        {"沪股通", "港股通"},
    };

    private HangqingLabels() {
    }
}
