/*
 * If the owner has product info, copies its name and code into the owner's text views and its type
 * into productType, and sets hasProductInfo; with no info nothing changes.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcRg;

public class ApplyInfoRunnable implements Runnable {
  final XNLcRg owner;

  public ApplyInfoRunnable(XNLcRg owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // The null check guards the three reads below; each read fetches the info again through
    // getProductInfo.
    if (XNLcRg.getProductInfo(owner) != null) {
      owner.hasProductInfo = true;
      owner.nameText.setText(XNLcRg.getProductInfo(owner).name);
      owner.codeText.setText(XNLcRg.getProductInfo(owner).code);
      owner.productType = XNLcRg.getProductInfo(owner).type;
    }
  }
}
