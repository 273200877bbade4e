/*
 * Hides the soft keyboard for a given view, using the input method service of whichever owner it
 * was built with: a KFSJJjjdtDJ panel or an hbJJjjsg page. Each constructor sets one owner field
 * and nulls the other, and run relies on that null to choose the context.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;
import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

public class HideKeyboardRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final hbJJjjsg page;
  final View view;

  public HideKeyboardRunnable(KFSJJjjdtDJ panel, View view)
  {
    this.panel = panel;
    this.page = null;
    this.view = view;
  }

  public HideKeyboardRunnable(hbJJjjsg page, View view) {
    this.panel = null;
    this.page = page;
    this.view = view;
  }

  public void run() {
    // Built for an hbJJjjsg page, the input method service comes from that page's context.
    if (this.page != null) {
      hideFromPage();
      return;
    }
    // This path is reached only through the panel constructor, so panel must be non-null here.
    InputMethodManager imm = (InputMethodManager)this.panel.getContext().getSystemService("input_method");
    // The stored view's window token tells the input method which window's keyboard to hide.
    imm.hideSoftInputFromWindow(this.view.getWindowToken(), 2);
  }

    private void hideFromPage() {
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService("input_method");
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
