/*
 * Filter for SortableListAdapter that matches a query against chosen columns of each row.
 * performFiltering runs on a background thread and works from a snapshot of all rows.
 * publishResults then swaps in the adapter's items and the table's rows on the UI thread.
 */
package com.evtanix.optimize;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class SearchFilter extends Filter {
	final SortableListAdapter adapter;
	int[] columnIds;

	SearchFilter(SortableListAdapter paramSortableListAdapter,
			int[] paramArrayOfInt) {
		this.adapter = paramSortableListAdapter;
		this.columnIds = paramArrayOfInt;
	}

	protected Filter.FilterResults performFiltering(
			CharSequence paramCharSequence) {
		Filter.FilterResults localFilterResults = new Filter.FilterResults();
		// The first filtering saves the full list, so a later, shorter query can bring back rows
		// an earlier query hid. setItems and setTableData clear this snapshot.
		if (this.adapter.allItems == null) {
			this.adapter.allItems = new ArrayList<>(this.adapter.items);
		}
		if ((this.adapter.tableData != null) && (paramCharSequence != null)
				&& (paramCharSequence.length() != 0)) {
			// Matching is case-insensitive and by substring. A null or empty query, or a missing
			// tableData, returns every saved row.
			String str = paramCharSequence.toString().toLowerCase();
			ArrayList<TableRow> localArrayList1 = new ArrayList<>(this.adapter.allItems);
			int i = localArrayList1.size();
			ArrayList<TableRow> localArrayList2 = new ArrayList<>();
			for (int j = 0; j < i; j++) {
				TableRow localTableRow = localArrayList1.get(j);
				String[] arrayOfString = localTableRow.values;
				// Rows whose values are null never match a non-empty query.
				if (arrayOfString != null) {
					int[] arrayOfInt = this.columnIds;
					int[] arrayOfInt2 = this.adapter.tableData.getColumnIds();
					int k = arrayOfInt2.length;
					for (int m = 0; m < k; m++) {
						int n = arrayOfInt2[m];
						// isExcluded is true for a column not in columnIds, so only searched
						// columns are tested. E.g. with columns {1,2,3}, columnIds {1,3} and query
						// "ab", a row whose only "ab" is in column 2 is dropped.
						if ((this.adapter.tableData.isExcluded(n, arrayOfInt).booleanValue())
								|| (!arrayOfString[this.adapter.tableData
										.indexOfColumn(n)].toLowerCase()
										.contains(str)))
							continue;
						localArrayList2.add(localTableRow);
						break;
					}
				}
			}
			localFilterResults.values = localArrayList2;
			localFilterResults.count = localArrayList2.size();
		} else {
			ArrayList<TableRow> localArrayList3 = new ArrayList<>(this.adapter.allItems);
			localFilterResults.values = localArrayList3;
			localFilterResults.count = localArrayList3.size();
		}
		return localFilterResults;
	}

	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence paramCharSequence,
			Filter.FilterResults paramFilterResults) {
		// items and the table rows become the same list, so a later sortByColumn orders only the
		// filtered rows. An empty result invalidates the data set instead of reporting a change.
		this.adapter.items = ((List<TableRow>)paramFilterResults.values);
		if (this.adapter.tableData != null) {
			this.adapter.tableData.rows = this.adapter.items;
		}
		if (paramFilterResults.count > 0)
			this.adapter.notifyDataSetChanged();
		else
			this.adapter.notifyDataSetInvalidated();
	}
}
