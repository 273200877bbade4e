package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.xinan.XNLcRg;

public class XNLcRgHideKeyboardRunnable implements Runnable {
  final XNLcRg owner;
  final View view;

  public XNLcRgHideKeyboardRunnable(XNLcRg owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void run() {
    InputMethodManager imm =
        (InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the view's window token, so the view must be attached or nothing is hidden.
    // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
