package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class HideKeyboardRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final View view;

  public HideKeyboardRunnable(KFSJJjjdtDJ panel, View view)
  {
    this.panel = panel;
    this.view = view;
  }

  public void run() {
    InputMethodManager imm = (InputMethodManager)this.panel.getContext().getSystemService("input_method");
    // "input_method" is Context.INPUT_METHOD_SERVICE and flag 2 is HIDE_NOT_ALWAYS. The view needs
    // a window token.
    imm.hideSoftInputFromWindow(this.view.getWindowToken(), 2);
  }
}
