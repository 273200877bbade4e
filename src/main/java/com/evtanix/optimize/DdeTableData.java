package com.evtanix.optimize;

import com.evtanix.android.component.GGDdeTable;

/**
 * The rows of a big-order (DDE) table reply (GGDdeTable): texts[row][column] and the cells' color
 * values, in the table's column order; the rows start at list position {@link #startRow} of a
 * list of {@link #totalCount} rows.
 */
public class DdeTableData {

    final GGDdeTable table;
    public int[] columnIds;
    public int rowCount;
    public int limit;
    public String[][] texts;
    public int[][] values;
    public String[] names;
    public int totalCount;
    public int startRow;

    public DdeTableData(GGDdeTable table) {
        this.table = table;
    }

    /** The text of a loaded row (index within the reply) in the column with this id, or null. */
    public String getCellText(int row, int columnId) {
        int col = indexOf(columnId);
        if (col < 0 || texts == null || row < 0 || row >= texts.length || texts[row] == null) {
            return null;
        }
        return texts[row][col];
    }

    /** The color value of a loaded cell, or 0. */
    public int getCellValue(int row, int columnId) {
        int col = indexOf(columnId);
        if (col < 0 || values == null || row < 0 || row >= values.length || values[row] == null) {
            return 0;
        }
        return values[row][col];
    }

    private int indexOf(int columnId) {
        if (columnIds != null) {
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] == columnId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
