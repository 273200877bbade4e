package com.evtanix.optimize;

/**
 * One group of a quote list (for example a ranking of the Hushen page): the field ids of the
 * columns and, per row, the cell texts and the color flags the server sent with them.
 */
public class QuoteData {

    /** field ids, one per column */
    public int[] fieldIds;
    /** values[row][column] */
    public String[][] values;
    /** trends[row][column]: color flag of each cell (rise, fall, flat) */
    public int[][] trends;
    /** rows in the reply */
    public int rowCount;
    /** rows held in {@link #values} */
    public int count;
    /** row limit the reply gave */
    public int total;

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

    /**
     * The text of a row in the column of a field id, or null.
     */
    public String getValue(int row, int id) {
        int col = column(id);
        if (col < 0 || values == null || row < 0 || row >= values.length || values[row] == null
                || col >= values[row].length) {
            return null;
        }
        return values[row][col];
    }

    /**
     * The color flag of a cell, or 0.
     */
    public int getRawColor(int row, int id) {
        int col = column(id);
        if (col < 0 || trends == null || row < 0 || row >= trends.length || trends[row] == null
                || col >= trends[row].length) {
            return 0;
        }
        return trends[row][col];
    }
}
