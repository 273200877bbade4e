/*
 * Table of string cells in which cells[row][col] belongs to the column whose id is columnIds[col].
 */
package com.evtanix.optimize;

class DataTable {
	final QqhyPopupWindow owner;
	int[] columnIds;
	String[][] cells;

	DataTable(QqhyPopupWindow owner) {
		this.owner = owner;
	}

	/**
	 * Scans columnIds for the id and returns null if it is absent; otherwise returns a new array
	 * with that column from every row, e.g. ids {55, 4} and id 4 give cells[i][1].
	 */
	public String[] getColumn(int columnId) {
		int columns = 0;
		while ((columns < this.columnIds.length)
				&& (columnId != this.columnIds[columns])) {
			columns++;
		}
		String[] column = columns >= this.columnIds.length ? null : new String[this.cells.length];
		if (column != null) {
			for (int i = 0; i < this.cells.length; i++) {
				column[i] = this.cells[i][columns];
			}
		}
		return column;
	}
}
