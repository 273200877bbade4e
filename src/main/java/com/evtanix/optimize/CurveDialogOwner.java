package com.evtanix.optimize;

/**
 * A K-line pane of a chart page: the price pane (its graph has item id 6) shows the K-line with
 * its moving averages, a lower pane shows an indicator (volume first; its title button steps
 * through volume, MACD, KDJ, RSI and WR).
 */
public class CurveDialogOwner extends BaseCurveUnit {

    public CurveDialogOwner(int displayType) {
        this.displayType = displayType;
        this.dataType = TechCurveData.DEFAULT_TYPE;
        this.techId = TechCurveData.TECH_VOL;
        this.period = techId;
    }

    /**
     * The price pane's graph (item 6) makes this the K-line pane.
     */
    @Override
    public void setGraph(CurveGraph graph) {
        super.setGraph(graph);
        if (graph != null && graph.itemId == ITEM_GRAPH) {
            techId = TechCurveData.TECH_KLINE;
            period = techId;
        }
    }

    @Override
    public void onInit(String key, CurveCtrlService host) {
        super.onInit(key, host);
        if (stockInfo != null && stockInfo.stockCode != null) {
            host.replaceRequest(key, buildRequest(stockInfo));
        }
    }
}
