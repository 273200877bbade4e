package com.evtanix.optimize;

/**
 * The data of a quote table (ColumnDragableTable): the column ids and captions of the last table
 * reply and the cells of the rows it carried. The rows are a block of the whole list on the
 * server: they start at list position {@link #getStartRow()} and the whole list has
 * {@link #getTotalSize()} rows. Rows are addressed by their list position.
 */
public class TableModel {

    private final int[] ids;
    private final String[] names;
    private final String[][] data;
    private final int[][] colors;
    private final int startRow;
    private final int totalSize;

    /**
     * @param ids column ids, one per column
     * @param names column captions (may be null)
     * @param data data[row][column] of the rows carried
     * @param colors color flags, laid out like data
     * @param startRow list position of data[0]
     * @param totalSize rows of the whole list (at least startRow + data.length)
     */
    public TableModel(int[] ids, String[] names, String[][] data, int[][] colors, int startRow, int totalSize) {
        this.ids = ids == null ? new int[0] : ids;
        this.names = names;
        this.data = data == null ? new String[0][] : data;
        this.colors = colors == null ? new int[0][] : colors;
        this.startRow = Math.max(0, startRow);
        this.totalSize = Math.max(totalSize, this.startRow + this.data.length);
    }

    /** Builds the model of a table reply; attributes 34055 (first row) and 34056 (total rows). */
    public static TableModel fromResponse(FundResponse reply) {
        int[] ids = reply.getIds();
        if (ids == null) {
            ids = new int[0];
        }
        int count = Math.max(0, reply.getCount());
        String[][] data = new String[count][ids.length];
        int[][] colors = new int[count][ids.length];
        for (int c = 0; c < ids.length; c++) {
            String[] values = reply.getStringArray(ids[c]);
            int[] flags = reply.getIntArray(ids[c]);
            for (int r = 0; r < count; r++) {
                data[r][c] = values != null && r < values.length ? values[r] : null;
                colors[r][c] = flags != null && r < flags.length ? flags[r] : 0;
            }
        }
        int start = 0;
        Object first = reply.getObject(34055);
        if ((reply.getInt(34055) & 0x7000) == 0x2000 && first instanceof Integer) {
            start = (Integer) first;
        }
        return new TableModel(ids, reply.getNames(), data, colors, start, reply.getTotalCount());
    }

    public int[] getColumnIds() {
        return ids;
    }

    public String[] getColumnNames() {
        return names;
    }

    /** List position of the first row carried. */
    public int getStartRow() {
        return startRow;
    }

    /** Rows carried by the reply. */
    public int getRowCount() {
        return data.length;
    }

    /** Rows of the whole list. */
    public int getTotalSize() {
        return totalSize;
    }

    /** Whether the row at this list position was carried. */
    public boolean isLoaded(int position) {
        return position >= startRow && position < startRow + data.length;
    }

    /** Column position of a column id, or -1. */
    public int indexOfColumn(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /** The text of the row at a list position in the column with this id, or null. */
    public String getText(int position, int id) {
        int col = indexOfColumn(id);
        if (col < 0 || !isLoaded(position)) {
            return null;
        }
        String[] row = data[position - startRow];
        return row != null && col < row.length ? row[col] : null;
    }

    /** The color flag of a cell (see ColorUtil.getTextColor), 0 when not carried. */
    public int getColorFlag(int position, int id) {
        int col = indexOfColumn(id);
        if (col < 0 || !isLoaded(position)) {
            return 0;
        }
        int[] row = colors[position - startRow];
        return row != null && col < row.length ? row[col] : 0;
    }

    /** The cells of a row at a list position in column order, or null when not carried. */
    public String[] getRow(int position) {
        return isLoaded(position) ? data[position - startRow] : null;
    }

    /** The color flags of a row at a list position, or null when not carried. */
    public int[] getRowColors(int position) {
        return isLoaded(position) ? colors[position - startRow] : null;
    }
}
