/*
 * Rebuilds the query page's header, using the model's own names as the header values, then
 * installs it on the list view and notifies the adapter when present.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywListQueryPage;

public class RefreshModelHeaderRunnable
  implements Runnable
{
  final jjphywListQueryPage page;
  final QueryListModel model;

  public RefreshModelHeaderRunnable(jjphywListQueryPage page, QueryListModel model)
  {
    this.page = page;
    this.model = model;
  }

  public void run() {
    this.page.header.setModel(this.model);
    // model.names was filled from the page's header values when the QueryListModel was
    // constructed.
    this.page.header.setValues(this.model.names, jjphywListQueryPage.getHeaderIds(this.page));
    this.page.listview.setListHeader(this.page.header);
    if (this.page.simpleListAdapter != null)
      this.page.simpleListAdapter.notifyDataSetChanged();
  }
}
