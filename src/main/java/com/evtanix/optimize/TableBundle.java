package com.evtanix.optimize;

/**
 * A table reply of a sorted list (ColumnDragableTableWeiTuo.handleTableDataReply(TableBundle,
 * ..)): besides the table it tells the caption of the sort column ({@link #label}), the number of
 * rows of the whole list ({@link #startIndex}, 0 when the reply holds all of it) and the list
 * position of its first row ({@link #offset}).
 */
public class TableBundle extends FundResponse {

    public String label;
    public int startIndex;
    public int offset;

    public TableBundle() {
        super(true);
    }
}
