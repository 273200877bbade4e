/*
 * List model for the withdrawals page. It starts at row zero and takes its column ids and header
 * names from the page when built.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywWithDrawals;

public class WithDrawalsModel extends BaseListModel
{
  final jjphywWithDrawals page;

  public WithDrawalsModel(jjphywWithDrawals page)
  {
    super(page);
    this.page = page;
    this.startRow = 0;
    this.ids = jjphywWithDrawals.getColumnIds(page);
    this.names = jjphywWithDrawals.getHeaderValues(page);
  }
}
