/*
 * Rebuilds the withdrawals page's list header from a WithDrawalsModel, the given values and the
 * page's header ids. It then attaches the header to the list view and notifies the adapter if
 * present.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywWithDrawals;

public class RefreshWithDrawalsHeaderRunnable
  implements Runnable
{
  final jjphywWithDrawals page;
  final WithDrawalsModel model;
  final String[] values;

  public RefreshWithDrawalsHeaderRunnable(jjphywWithDrawals page, WithDrawalsModel model, String[] values)
  {
    this.page = page;
    this.model = model;
    this.values = values;
  }

  public void run()
  {
    this.page.header.setModel(this.model);
    this.page.header.setValues(this.values, jjphywWithDrawals.getHeaderIds(this.page));
    this.page.listview.setListHeader(this.page.header);
    // A missing adapter is skipped, so the header can be set before any list data exists.
    if (this.page.simpleListAdapter != null)
      this.page.simpleListAdapter.notifyDataSetChanged();
  }
}
