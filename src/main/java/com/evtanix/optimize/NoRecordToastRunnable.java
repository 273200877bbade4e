/*
 * Shows a toast with the page's no-record string resource, using the page's context. Because Toast
 * needs a Looper, this must run on such a thread, for example the UI thread.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.jjphywListQueryPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class NoRecordToastRunnable
  implements Runnable
{
  final jjphywListQueryPage page;

  public NoRecordToastRunnable(jjphywListQueryPage page)
  {
    this.page = page;
  }

  public void run() {
    Toast.makeText(this.page.getContext(), this.page.getResources().getString(R.string.no_record_return), 1).show();
  }
}
