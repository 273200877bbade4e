/*
 * Table model for a CJTJList holding cell strings, cell colors, headers and a column order, and
 * notifying TableModelListeners after each data or header change. loadFrom builds the grid from a
 * FundResponse, one response column per rowOrder entry, then calls setData and setHeaders, which
 * notify once each. rowOrder must already be set, or loadFrom loads nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.CJTJList;

import java.util.Vector;

/**
 * 表格数据模型
 */
public class TableDataModel {

    private int rowCount;
    private String[] headers;
    protected int[] rowOrder;
    private int[][] colors;
    protected String[][] data;
    private int frozenRows, frozenCols;
    final CJTJList table;

    private Vector<TableModelListener> listeners;// 模型事件监听器集合，采用线程安全的Vector

    public TableDataModel(CJTJList table) {
        this.table = table;
        listeners = new Vector<TableModelListener>();
        // Starts with empty arrays rather than null, so getData is usable and the row count is 0
        // before any load.
        data = new String[0][0];
        colors = new int[0][0];
        headers = new String[] {};
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setData(String[][] data, int[][] colors) {
        // Reuses the current rowOrder, which the last setRowOrder or setDataWithOrder set.
        setDataWithOrder(data, colors, rowOrder);
    }

    public void setDataWithOrder(String[][] data, int[][] colors, int[] rowOrder) {
        // Validation runs before any assignment, so a rejected array leaves data, colors, order
        // and rowCount unchanged.
        validateData(data);
        this.data = data;
        this.colors = colors;
        this.rowOrder = rowOrder;
        notifyObservers();
    }

    public String[][] getData() {
        return data;
    }

    public int[] getRowOrder() {
        return rowOrder;
    }

    public void setRowOrder(int[] order) {// 此处无需notify
        rowOrder = order;
    }

    public void setHeaders(String[] headers) {
        this.headers = headers;
        notifyObservers();
    }

    public void addTableModelListener(TableModelListener listener) {
        listeners.add(listener);
    }

    /**
     * 通知观察者们事件到来
     */
    public void notifyObservers() {
        // Walks from the last listener to the first, so the most recently added listener is
        // notified first.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.elementAt(i).onModelChanged(this);
        }
    }

    private void validateData(String[][] array) {// 校验数据合法性
        int count = 0;
        if (null != array) {
            count = array.length;
            for (int i = 0; i < array.length; i++) {
                String[] row = array[i];
                if (null == row) {
                    throw new IllegalArgumentException("Data cannot contain null rows (row " + i + ").");
                }
                // Every row must match row 0's length; e.g. {{"a","b"},{"c"}} fails at row 1. A
                // null array or one with no rows gives a row count of 0.
                if (array[0].length != row.length) {
                    throw new IllegalArgumentException("Data cannot contain different row lengths (row " + i + ").");
                }
            }
        }
        rowCount = count;
    }

    public void loadFrom(Response paramResponse) {
        if (null != paramResponse) {
            if (paramResponse instanceof FundResponse && null != rowOrder) {
                FundResponse res = (FundResponse) paramResponse;
                int nRow = res.getCount();
                // There is one output column per rowOrder entry; e.g. rowOrder {5,2} puts response
                // column 5 in output column 0 and column 2 in output column 1.
                int nCol = rowOrder.length;
                String[][] cellStrings = new String[nRow][nCol];
                int[][] cellColor = new int[nRow][nCol];
                String[] headers = res.getNames();
                for (int i = 0; i < nCol && i < rowOrder.length; i++) {
                    int originId = rowOrder[i];
                    String[] temp1 = res.getStringArray(originId);
                    int[] temp2 = res.getIntArray(originId);
                    // A response column missing either strings or colors leaves its output column
                    // as null strings and color 0.
                    if (null != temp1 && null != temp2) {
                        for (int j = 0; j < nRow; j++) {
                            cellStrings[j][i] = temp1[j];
                            cellColor[j][i] = temp2[j];
                        }
                    }
                }
                setData(cellStrings, cellColor);
                setHeaders(headers);
                // Each frozen count is read only when the masked flag of its field matches; a null
                // value gives 0.
                if ((res.getInt(34056) & 0x7000) == 8192) {
                    Object obj = res.getObject(34056);
                    frozenRows = null == obj ? 0 : ((Integer) obj).intValue();
                }
                if ((res.getInt(34055) & 0x7000) == 8192) {
                    Object obj = res.getObject(34055);
                    frozenCols = null == obj ? 0 : ((Integer) obj).intValue();
                }
            }

            if (null == rowOrder) {
            }
        }
    }
}
