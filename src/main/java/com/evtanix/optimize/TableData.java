/*
 * Table of rows addressed by column id. ColumnInfo maps each id to an array position, and every
 * lookup translates the id through indexOfColumn before reading names or row values. Row accessors
 * return null, or -1 for ints, when the row index is out of range, while a missing column falls
 * back to TableRow's defaults. The describe methods turn one row into "name:value" strings for all
 * columns, or for the columns outside or inside a given id list.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

public class TableData {
	public ColumnInfo columns = new ColumnInfo();
	public List<TableRow> rows = new ArrayList<>();

	public int[] getColumnIds() {
		return this.columns.ids;
	}

	/**
	 * An unknown id gives index -1, which ColumnInfo.getName turns into an empty name.
	 */
	public String getColumnName(int paramInt) {
		return this.columns.getName(indexOfColumn(paramInt));
	}

	public TableRow getRow(int paramInt) {
		return ((paramInt >= 0) && (paramInt < this.rows.size()) ? this.rows
				.get(paramInt) : null);
	}

	public String getValue(int paramInt1, int paramInt2) {
		return ((paramInt1 >= 0) && (paramInt1 < this.rows.size()) ? (this.rows
				.get(paramInt1)).getValue(indexOfColumn(paramInt2)) : null);
	}

	/**
	 * An out-of-range row returns null, not paramString; only a missing column yields the
	 * fallback.
	 */
	public String getValueOr(int paramInt1, int paramInt2, String paramString) {
		return ((paramInt1 >= 0) && (paramInt1 < this.rows.size()) ? (this.rows
				.get(paramInt1)).getValueOr(indexOfColumn(paramInt2),
				paramString) : null);
	}

	/**
	 * Reads the row's valueIds entry at the column's position, giving -1 when either the row or
	 * the column is missing.
	 */
	public int getIntValue(int paramInt1, int paramInt2) {
		return ((paramInt1 >= 0) && (paramInt1 < this.rows.size()) ? (this.rows
				.get(paramInt1)).getIntValue(indexOfColumn(paramInt2)) : -1);
	}

	/**
	 * Linear search for the first position holding the id. Gives -1 when columns or ids are null
	 * or the id is absent; e.g. ids {7,3,9} give index 1 for 3.
	 */
	final int indexOfColumn(int paramInt) {
		int i = -1;
		if ((this.columns != null) && (this.columns.ids != null)) {
			int j = this.columns.ids.length;
			int k = 0;
			while (k < j) {
				if (this.columns.ids[k] == paramInt) {
					i = k;
					break;
				}
				k++;
			}
		}
		return i;
	}

	public boolean hasColumn(int paramInt) {
		return indexOfColumn(paramInt) != -1;
	}

	/*
	 * 列出该行全部列的“列名:值”
	 */
	public List<String> describeRow(int paramInt) {
		// Column ids must be non-null here. An out-of-range row index appends "null", e.g.
		// "Name:null".
		List<String> localList = new ArrayList<String>();
		StringBuilder localStringBuilder = new StringBuilder();
		int[] arrayOfInt = getColumnIds();
		int i = arrayOfInt.length;
		for (int j = 0; j < i; j++) {
			int k = arrayOfInt[j];
			localStringBuilder.setLength(0);
			localStringBuilder.append(getColumnName(k)).append(":")
					.append(getValue(paramInt, k));
			String str = localStringBuilder.toString();
			localList.add(str);
		}
		return localList;
	}

	/*
	 * 列出不在给定列号中的列的“列名:值”
	 */
	public List<String> describeSelected(int paramInt, int[] paramArrayOfInt) {
		// Example: with ids {1,2,3} and array {2}, entries are made for columns 1 and 3.
		List<String> localList = new ArrayList<String>();
		StringBuilder localStringBuilder = new StringBuilder();
		int[] arrayOfInt = getColumnIds();
		int i = arrayOfInt.length;
		for (int j = 0; j < i; j++) {
			int k = arrayOfInt[j];
			if (!isExcluded(k, paramArrayOfInt).booleanValue())
				continue;
			localStringBuilder.setLength(0);
			localStringBuilder.append(getColumnName(k)).append(":")
					.append(getValue(paramInt, k));
			String str = localStringBuilder.toString();
			localList.add(str);
		}
		return localList;
	}

	/*
	 * 列出给定列号中的列的“列名:值”
	 */
	public List<String> describeExcluded(int paramInt, int[] paramArrayOfInt) {
		// With ids {1,2,3} and array {2}, only column 2's entry is made.
		List<String> localList = new ArrayList<String>();
		StringBuilder localStringBuilder = new StringBuilder();
		int[] arrayOfInt = getColumnIds();
		int i = arrayOfInt.length;
		for (int j = 0; j < i; j++) {
			int k = arrayOfInt[j];
			if (isExcluded(k, paramArrayOfInt).booleanValue())
				continue;
			localStringBuilder.setLength(0);
			localStringBuilder.append(getColumnName(k)).append(":")
					.append(getValue(paramInt, k));
			String str = localStringBuilder.toString();
			localList.add(str);
		}
		return localList;
	}

	/**
	 * Returns true when the id is absent from the array. An empty array makes every id count as
	 * absent, and a null array throws NullPointerException.
	 */
	final Boolean isExcluded(int paramInt, int[] paramArrayOfInt) {
		Boolean result = true;
		for (int i : paramArrayOfInt) {
			if (i == paramInt) {
				result = false;
				break;
			}
		}
		return result;
	}
}
