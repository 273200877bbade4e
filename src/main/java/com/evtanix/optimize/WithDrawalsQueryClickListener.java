/*
 * Click listener that starts a fresh query on the withdrawals page on every click, whichever view
 * was clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.jjphywWithDrawals;

public class WithDrawalsQueryClickListener
  implements View.OnClickListener
{
  final jjphywWithDrawals page;

  public WithDrawalsQueryClickListener(jjphywWithDrawals page)
  {
    this.page = page;
  }

  public void onClick(View view) {
    jjphywWithDrawals.sendQuery(this.page);
  }
}
