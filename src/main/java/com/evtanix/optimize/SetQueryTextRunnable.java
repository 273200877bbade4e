/*
 * Runnable that writes the given text into the list query page's query text view when run.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywListQueryPage;

public class SetQueryTextRunnable
  implements Runnable
{
  final jjphywListQueryPage page;
  final String text;

  public SetQueryTextRunnable(jjphywListQueryPage page, String text)
  {
    this.page = page;
    this.text = text;
  }

  public void run() {
    jjphywListQueryPage.getQueryTextView(this.page).setText(this.text);
  }
}
