/*
 * Hides the soft keyboard for the window that holds the given view, using the input method service
 * from the mark's context.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class MarkHideKeyboardRunnable
  implements Runnable
{
  final RzrqFinancingMark mark;
  final View view;

  public MarkHideKeyboardRunnable(RzrqFinancingMark mark, View view)
  {
    this.mark = mark;
    this.view = view;
  }

  public void run()
  {
    InputMethodManager imm = (InputMethodManager)this.mark.getContext().getSystemService("input_method");
    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so the keyboard is not hidden if it was forced
    // open.
    imm.hideSoftInputFromWindow(this.view.getWindowToken(), 2);
  }
}
