/*
 * OK handler for the withdrawals message dialog. For dialogs of type 3008 with an existing
 * adapter, it requeries when the adapter holds more than one row and otherwise hands the empty
 * case to the page. Every other type just dismisses.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.jjphywWithDrawals;

class WithDrawalsConfirmListener
  implements View.OnClickListener
{
  final ShowWithDrawalsDialogRunnable owner;
  final Dialog dialog;

  WithDrawalsConfirmListener(ShowWithDrawalsDialogRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    // With a null dialog nothing happens at all, not even the query.
    if (this.dialog != null) {
      if ((3008 == this.owner.type) && (this.owner.page.simpleListAdapter != null))
      {
        // Example: a count of 0 or 1 goes to handleEmptyList, while 2 or more goes to sendQuery.
        if (this.owner.page.simpleListAdapter.getCount() > 1) {
          jjphywWithDrawals.sendQuery(this.owner.page);
        }
        else {
          jjphywWithDrawals.handleEmptyList(this.owner.page);
        }
      }

      this.dialog.dismiss();
    }
  }
}
