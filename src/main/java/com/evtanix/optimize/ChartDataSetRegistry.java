package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * The indicators each chart offers, built from the indicator config (netmodel.xml). Chart index i
 * (0 K-line, 1 time-share, up to 10) gets the indicators whose "datafrom" is i; in each chart,
 * data set 0 holds the indicators of the price pane (those with a main price line) and data set 1
 * the indicators of the panes below. A chart's curve requests go to frame {@link #FRAME_KLINE}
 * (time-share: {@link #FRAME_FENSHI}) with the chart index as page id.
 */
public class ChartDataSetRegistry {

    public static final int CHART_COUNT = 11;
    /** Frame id of the curve requests of a K-line chart. */
    public static final int FRAME_KLINE = 352;
    /** Frame id of the curve requests of the time-share chart (chart 1). */
    public static final int FRAME_FENSHI = 416;

    private static ChartDataSetRegistry instance;

    private final List<ChartDataSet> dataSets = new ArrayList<ChartDataSet>(CHART_COUNT);

    private ChartDataSetRegistry(List<TechGroup> groups) {
        for (int i = 0; i < CHART_COUNT; i++) {
            ChartDataSet set = new ChartDataSet();
            // The loader sends its curve requests to frame "precision", page "type".
            set.setPrecision(i == 1 ? FRAME_FENSHI : FRAME_KLINE);
            set.setType(i);
            set.addDataSet(new HashMap<Integer, CurveInfo>());
            set.addDataSet(new HashMap<Integer, CurveInfo>());
            dataSets.add(set);
        }
        if (groups == null) {
            return;
        }
        for (TechGroup group : groups) {
            Hashtable<Integer, CurveData> lines = group.getDrawLines();
            if (lines == null) {
                continue;
            }
            for (CurveData data : lines.values()) {
                int chart = data.getDisplayMode();
                if (chart < 0 || chart >= CHART_COUNT) {
                    continue;
                }
                CurveInfo info = new CurveInfo(data.getId(), data.getCurveKey(), data.getItems());
                boolean pricePane = false;
                if (data.getItems() != null) {
                    for (CurveParam p : data.getItems()) {
                        if (p.getPieceData() != null && p.getPieceData().isMainPrice()) {
                            pricePane = true;
                        }
                    }
                }
                HashMap<Integer, CurveInfo> target = dataSets.get(chart).getDataSet(pricePane ? 0 : 1);
                info.setSortType(target.size());
                target.put(data.getId(), info);
            }
        }
    }

    public static synchronized ChartDataSetRegistry getInstance() {
        if (instance == null) {
            instance = new ChartDataSetRegistry(NetModelLoader.loadNetModels());
        }
        return instance;
    }

    /**
     * The charts' indicator sets, by chart index.
     */
    public List<ChartDataSet> getDataSets() {
        return dataSets;
    }
}
