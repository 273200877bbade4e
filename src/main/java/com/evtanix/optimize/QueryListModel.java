/*
 * List model for the query page. It starts at row zero and copies its column ids and header names
 * from that page when constructed.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywListQueryPage;

public class QueryListModel extends BaseListModel
{
  final jjphywListQueryPage page;

  public QueryListModel(jjphywListQueryPage page)
  {
    super(page);
    this.page = page;
    this.startRow = 0;
    this.ids = jjphywListQueryPage.getColumnIds(page);
    this.names = jjphywListQueryPage.getHeaderValues(page);
  }
}
