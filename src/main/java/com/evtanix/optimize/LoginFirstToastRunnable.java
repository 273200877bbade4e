/*
 * Shows the login_first string from the owner's resources as a ToastMaker toast, passing 4000 and
 * 1 as its further arguments.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcKh;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LoginFirstToastRunnable implements Runnable {
  final XNLcKh owner;

  public LoginFirstToastRunnable(XNLcKh owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ToastMaker
        .makeText(owner.getContext(),
            owner.getContext().getResources().getString(R.string.login_first),
            4000, 1).show();
  }
}
