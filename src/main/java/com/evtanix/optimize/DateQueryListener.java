/*
 * Passes the two date strings from a query-date click to ListViewWDate.requestFor, together with
 * the list view given at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.view.base.ListViewWDate;

public class DateQueryListener implements OnQueryDateClickListener {
	final ListViewWDate listView;

	public DateQueryListener(ListViewWDate paramListViewWDate) {
		this.listView = paramListViewWDate;
	}

	public void onQueryDateClick(String paramString1, String paramString2) {
		ListViewWDate.requestFor(this.listView, paramString1, paramString2);
	}
}
