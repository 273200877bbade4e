package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the chart code: label values, indicator names and the time-share width.
 */
public final class CurveUtil {

    /** Minutes of an A-share trading day plus the opening point. */
    public static final int DEFAULT_TIME_SHARE_POINTS = 242;

    private CurveUtil() {
    }

    /**
     * Formats a value with a number of decimals; an invalid value gives "--".
     */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || CurveDataUtil.isInvalidOrMax(value)) {
            return "--";
        }
        return String.format(Locale.ROOT, "%." + Math.max(0, decimals) + "f", value);
    }

    /**
     * Writes the value of a line at a row into its label item: the text and the line's color.
     */
    public static void applyItem(StockItem item, int row, PieceData piece, TechCurveData data) {
        if (item == null || piece == null || data == null) {
            return;
        }
        int dataId = piece.getDataIds() != null && piece.getDataIds().length == 4 ? piece.getDataId(3)
                : piece.getDataId(0);
        int decimals = piece.isDefaultDecimal() ? data.getDecimal() : piece.getDecimal();
        item.setMarketCode(format(data.getValue(dataId, row), decimals));
        item.setQuan(piece.getColor(0));
    }

    /**
     * Fills the label items with the values of the last row on screen.
     */
    public static void fillItems(ItemGroup items, TechCurveData data, PageGroup window) {
        if (items == null || data == null) {
            return;
        }
        int row = window != null && window.getEndIndex() > 0 ? window.getEndIndex() - 1 : data.getCount() - 1;
        items.applyToItems(row, data);
    }

    /**
     * Points across a time-share graph: a trading day of minutes, or more when the data has
     * more rows; 0 without data.
     */
    public static int getHorizontalCount(TechCurveData data) {
        if (data == null || data.getCount() <= 0) {
            return 0;
        }
        return Math.max(data.getCount(), DEFAULT_TIME_SHARE_POINTS);
    }

    /**
     * The name of an indicator: its menu name from the indicator config when {@code display},
     * else its index name, else the indicator manager's name, else the id.
     */
    public static String getName(int techId, boolean display) {
        List<TechGroup> groups = CurveDataManager.getInstance().dataRequests;
        if (groups != null) {
            for (TechGroup group : groups) {
                Hashtable<Integer, CurveData> lines = group.getDrawLines();
                CurveData data = lines == null ? null : lines.get(techId);
                if (data != null) {
                    String name = display ? data.getStockCodeAlt() : data.getCurveKey();
                    if (name != null && name.length() > 0) {
                        return name;
                    }
                }
            }
        }
        String name = IndexManager.getInstance().getIndexName(techId);
        return name != null ? name : String.valueOf(techId);
    }

    /**
     * The names of indicators, in order.
     */
    public static String[] getNames(List<Integer> techIds, boolean display) {
        if (techIds == null) {
            return new String[0];
        }
        String[] names = new String[techIds.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getName(techIds.get(i), display);
        }
        return names;
    }

    /**
     * The panes of a chart page's item tree, so that the page can start them.
     */
    public static List<BaseCurveUnit> findUnits(CurveItem root) {
        return findUnits(root, new ArrayList<BaseCurveUnit>());
    }

    private static List<BaseCurveUnit> findUnits(CurveItem root, List<BaseCurveUnit> into) {
        if (root instanceof BaseCurveUnit && !into.contains(root)) {
            into.add((BaseCurveUnit) root);
        }
        if (root instanceof CurveGroup) {
            for (CurveItem child : ((CurveGroup) root).getChildren()) {
                findUnits(child, into);
            }
        }
        return into;
    }
}
