package com.evtanix.optimize;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/**
 * Data of a horizontally scrolled trading table: the column ids and names of the last table
 * reply and its cells, row by row. The loaded block starts at list position {@link #startRow}
 * and holds {@link #rowCount} rows; the whole table on the server has {@link #totalSize} rows.
 * Subclasses bind it to their table and give it a table id and the initial columns.
 */
public class BaseListModel {

    /** The table this model belongs to. */
    protected final ColumnDragableTableWeiTuo table;

    /** 表格id (selects the row-click behaviour of the table) */
    public int tableId;
    /** column ids, one per column */
    public int[] ids;
    /** column captions, one per column */
    public String[] names;
    /** per-column flags of the reply */
    public int[] flags;
    public String label;
    /** list position of the first loaded row (34055) */
    public int startRow;
    /** number of loaded rows */
    public int rowCount;
    /** number of rows of the whole table (34056) */
    public int totalSize;
    /** number of columns the reply allowed */
    public int limit;
    /** data[row][column] */
    public String[][] data;
    /** dataColor[row][column]: the color flag of each cell */
    public int[][] dataColor;

    public BaseListModel(ColumnDragableTableWeiTuo table) {
        this.table = table;
    }

    public int getTableId() {
        return tableId;
    }

    public int getStartIndex() {
        return startRow;
    }

    /**
     * Number of rows held, counted from {@link #getStartIndex()}.
     */
    public int getTotalCount() {
        return rowCount;
    }

    public String[][] getValues() {
        return data;
    }

    /**
     * Column position of a column id, or -1.
     */
    public int indexOfColumn(int id) {
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The text of a loaded row in the column with this id, or null.
     *
     * @param row row index within the loaded block
     * @param id column id
     */
    public String getValue(int row, int id) {
        int col = indexOfColumn(id);
        if (col < 0 || data == null || row < 0 || row >= data.length || data[row] == null
                || col >= data[row].length) {
            return null;
        }
        return data[row][col];
    }

    /**
     * The color flag of a loaded cell, or 0.
     */
    public int getColor(int row, int id) {
        int col = indexOfColumn(id);
        if (col < 0 || dataColor == null || row < 0 || row >= dataColor.length
                || dataColor[row] == null || col >= dataColor[row].length) {
            return 0;
        }
        return dataColor[row][col];
    }
}
