/*
 * Rebuilds the list query page's header from a model and explicit header values plus the page's
 * header ids. It then installs the header on the list view and refreshes the adapter if one
 * exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywListQueryPage;

public class RefreshHeaderRunnable
  implements Runnable
{
  final jjphywListQueryPage page;
  final QueryListModel model;
  final String[] values;

  public RefreshHeaderRunnable(jjphywListQueryPage page, QueryListModel model, String[] values)
  {
    this.page = page;
    this.model = model;
    this.values = values;
  }

  public void run()
  {
    this.page.header.setModel(this.model);
    this.page.header.setValues(this.values, jjphywListQueryPage.getHeaderIds(this.page));
    this.page.listview.setListHeader(this.page.header);
    // The adapter may not exist yet; in that case only the header is updated.
    if (this.page.simpleListAdapter != null)
      this.page.simpleListAdapter.notifyDataSetChanged();
  }
}
