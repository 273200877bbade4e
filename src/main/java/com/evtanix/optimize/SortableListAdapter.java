/*
 * List adapter over TableData rows that adds column sorting and text search. Sorting reorders
 * tableData.rows in place and points items at that list. Searching goes through a single
 * SearchFilter created on demand.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.Collections;
import java.util.List;

public abstract class SortableListAdapter extends BaseListAdapter<TableRow>
		implements Filterable {
	protected List<TableRow> allItems = null;
	private SearchFilter filter;
	public TableData tableData;

	public SortableListAdapter(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
	}

	public void setTableData(TableData paramTableData) {
		this.tableData = paramTableData;
		// Clearing allItems makes the next filtering take a fresh snapshot of the current items.
		this.allItems = null;
		notifyDataSetChanged();
	}

	public void setItems(List<TableRow> paramList) {
		super.setItems(paramList);
		this.allItems = null;
	}

	/**
	 * The first argument is the order (0 descending, anything else ascending) and the second the
	 * column id. An unknown column, no tableData or null items leave the list unchanged.
	 */
	public void sortByColumn(int paramInt1, int paramInt2) {
		if ((this.tableData != null) && (this.tableData.hasColumn(paramInt2))
				&& (this.items != null)) {
			Collections.sort(this.tableData.rows, new ColumnComparator(this,
					paramInt2, paramInt1));
			this.items = this.tableData.rows;
			notifyDataSetChanged();
		}

	}

	/**
	 * Example: "-12.5" and "3." pass, while "1e3" and "" do not.
	 */
	boolean isNumeric(String paramString) {
		boolean bool;
		if (paramString == null)
			bool = false;
		else
			bool = paramString.matches("^[+-]?[\\d\\.]+$");
		return bool;
	}

	public Filter getFilter() {
		// Returns null while no tableData or column ids are set; otherwise the filter searches
		// every column.
		if ((this.filter == null) && (this.tableData != null)) {
			int[] arrayOfInt = this.tableData.getColumnIds();
			if (arrayOfInt != null)
				this.filter = new SearchFilter(this, arrayOfInt);
		}
		return this.filter;
	}

	/**
	 * Once a filter exists it is returned unchanged, so column ids passed on a later call are
	 * ignored.
	 */
	public Filter createFilter(int[] paramArrayOfInt) {
		if ((this.filter == null) && (paramArrayOfInt != null)) {
			this.filter = new SearchFilter(this, paramArrayOfInt);
		}
		return this.filter;
	}
}
