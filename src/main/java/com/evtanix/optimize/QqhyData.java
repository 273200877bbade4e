package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The option chain (全部合约) of one underlying, from a table reply with one row per contract.
 * {@link #process()} groups the contracts by expiry ({@link #FIELD_EXPIRY}) and, per expiry, pairs
 * call and put of the same strike ({@link #FIELD_STRIKE}) into {@link QqhyItem}s sorted by
 * strike.
 */
public class QqhyData {

    /** 到期日 (yyyyMMdd) */
    public static final int FIELD_EXPIRY = 284;
    /** 行权价 */
    public static final int FIELD_STRIKE = 280;
    /** 认购/认沽 */
    public static final int FIELD_TYPE = 36012;

    private String[][] stringTable;
    private int[][] intTable;
    private int[] fieldIds;
    private final ArrayList<String> dates = new ArrayList<String>();
    private final List<List<QqhyItem>> itemsByDate = new ArrayList<List<QqhyItem>>();

    public void setStringTable(String[][] stringTable) {
        this.stringTable = stringTable;
    }

    public void setIntTable(int[][] intTable) {
        this.intTable = intTable;
    }

    public void setFieldIds(int[] fieldIds) {
        this.fieldIds = fieldIds;
    }

    private int column(int id) {
        if (fieldIds != null) {
            for (int i = 0; i < fieldIds.length; i++) {
                if (fieldIds[i] == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static String cell(String[] row, int col) {
        return col >= 0 && col < row.length ? row[col] : null;
    }

    /**
     * A contract is a call when its type text says so ("C", "认购", or contains "购").
     */
    private static boolean isCall(String type) {
        if (type == null) {
            return false;
        }
        String t = type.trim();
        return t.startsWith("C") || t.startsWith("c") || t.contains("购");
    }

    private static double strikeValue(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * Builds the expiry list and the rows of each expiry from the tables.
     */
    public void process() {
        dates.clear();
        itemsByDate.clear();
        if (stringTable == null || fieldIds == null) {
            return;
        }
        int dateCol = column(FIELD_EXPIRY);
        int strikeCol = column(FIELD_STRIKE);
        int typeCol = column(FIELD_TYPE);
        Map<String, Map<String, QqhyItem>> byDate = new LinkedHashMap<String, Map<String, QqhyItem>>();
        for (int r = 0; r < stringTable.length; r++) {
            String[] row = stringTable[r];
            if (row == null) {
                continue;
            }
            String date = cell(row, dateCol);
            String strike = cell(row, strikeCol);
            if (date == null || strike == null) {
                continue;
            }
            Map<String, QqhyItem> strikes = byDate.get(date);
            if (strikes == null) {
                strikes = new HashMap<String, QqhyItem>();
                byDate.put(date, strikes);
            }
            QqhyItem item = strikes.get(strike);
            if (item == null) {
                item = new QqhyItem(strike);
                strikes.put(strike, item);
            }
            HashMap<Integer, String> values = new HashMap<Integer, String>();
            HashMap<Integer, Integer> colors = new HashMap<Integer, Integer>();
            for (int c = 0; c < fieldIds.length; c++) {
                values.put(Integer.valueOf(fieldIds[c]), cell(row, c));
                int color = intTable != null && r < intTable.length && intTable[r] != null
                        && c < intTable[r].length ? intTable[r][c] : 0;
                colors.put(Integer.valueOf(fieldIds[c]), Integer.valueOf(color));
            }
            if (isCall(cell(row, typeCol))) {
                item.callValues = values;
                item.callColors = colors;
            } else {
                item.putValues = values;
                item.putColors = colors;
            }
        }
        List<String> sortedDates = new ArrayList<String>(byDate.keySet());
        Collections.sort(sortedDates);
        for (String date : sortedDates) {
            List<QqhyItem> items = new ArrayList<QqhyItem>(byDate.get(date).values());
            Collections.sort(items, new Comparator<QqhyItem>() {
                @Override
                public int compare(QqhyItem a, QqhyItem b) {
                    return Double.compare(strikeValue(a.strike), strikeValue(b.strike));
                }
            });
            dates.add(date);
            itemsByDate.add(items);
        }
    }

    /**
     * The expiry dates, earliest first.
     */
    public ArrayList<String> getDates() {
        return dates;
    }

    public int getItemCount(int dateIndex) {
        if (dateIndex < 0 || dateIndex >= itemsByDate.size()) {
            return 0;
        }
        return itemsByDate.get(dateIndex).size();
    }

    public QqhyItem getItem(int dateIndex, int position) {
        if (dateIndex < 0 || dateIndex >= itemsByDate.size()) {
            return null;
        }
        List<QqhyItem> items = itemsByDate.get(dateIndex);
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
