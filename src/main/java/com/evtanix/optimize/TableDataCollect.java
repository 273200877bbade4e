package com.evtanix.optimize;

import com.evtanix.android.component.ColumnDragableTable;

/**
 * What a quote table asks for: the table's frame id, the sort field, the sort id and order it
 * starts with, the column ids with their captions, and an optional request text (or a format
 * for the sort request).
 */
public class TableDataCollect {

    public final ColumnDragableTable table;
    public final int frameId;
    public final int sortFieldId;
    public final int sortId;
    public final int sortOrder;
    public final int[] columnIds;
    public final String[] columnNames;
    public final String requestText;

    public TableDataCollect(ColumnDragableTable table, int frameId, int sortFieldId, int sortId,
            int sortOrder, int[] columnIds, String[] columnNames) {
        this(table, frameId, sortFieldId, sortId, sortOrder, columnIds, columnNames, null);
    }

    public TableDataCollect(ColumnDragableTable table, int frameId, int sortFieldId, int sortId,
            int sortOrder, int[] columnIds, String[] columnNames, String requestText) {
        this.table = table;
        this.frameId = frameId;
        this.sortFieldId = sortFieldId;
        this.sortId = sortId;
        this.sortOrder = sortOrder;
        this.columnIds = columnIds;
        this.columnNames = columnNames;
        this.requestText = requestText;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getSortFieldId() {
        return sortFieldId;
    }

    public int getSortId() {
        return sortId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int[] getColumnIds() {
        return columnIds;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public String getRequestText() {
        return requestText;
    }

    /**
     * Position of a column id in {@link #getColumnIds()}, or -1.
     */
    public int indexOfColumn(int id) {
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] == id) {
                    return i;
                }
            }
        }
        return -1;
    }
}
