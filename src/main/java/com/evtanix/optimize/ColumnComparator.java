/*
 * Orders table rows by one column of the adapter's TableData: numerically when both values look
 * numeric, otherwise by String.compareTo. An order of 0 negates the result for descending order;
 * any other value sorts ascending.
 */
package com.evtanix.optimize;

import java.util.Comparator;

class ColumnComparator implements Comparator<TableRow> {
	final SortableListAdapter adapter;
	final int column;
	final int order;

	ColumnComparator(SortableListAdapter paramSortableListAdapter,
			int paramInt1, int paramInt2) {
		this.adapter = paramSortableListAdapter;
		this.column = paramInt1;
		this.order = paramInt2;
	}

	@Override
	public int compare(TableRow paramTableRow1, TableRow paramTableRow2) {
		return compareItems(paramTableRow1, paramTableRow2);
	}

	public int compareItems(TableRow paramTableRow1, TableRow paramTableRow2) {
		int i = this.adapter.tableData.indexOfColumn(this.column);
		String str1 = paramTableRow1.getValue(i);
		String str2 = paramTableRow2.getValue(i);
		int j;
		// Example: "9" and "10" compare as numbers, so 9 < 10 gives -1; as strings "9" would sort
		// after "10". An unknown column id maps to index -1, so both values read "--" and compare
		// equal.
		if ((this.adapter.isNumeric(str1)) && (this.adapter.isNumeric(str2))) {
			if (Float.parseFloat(str1) > Float.parseFloat(str2))
				j = 1;
			else if (Float.parseFloat(str1) < Float.parseFloat(str2))
				j = -1;
			else
				j = 0;
		} else
			j = str1.compareTo(str2);
		if (this.order == 0)
			j = -j;
		return j;
	}
}
