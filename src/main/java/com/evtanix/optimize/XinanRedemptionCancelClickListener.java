package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanRedemption;

/**
 * Click listener that only dismisses the given dialog. The redemption reference is stored but not
 * read here.
 */
public class XinanRedemptionCancelClickListener implements View.OnClickListener {
  final SxzlXinanRedemption redemption;
  final Dialog dialog;

  public XinanRedemptionCancelClickListener(SxzlXinanRedemption redemption, Dialog dialog) {
    this.redemption = redemption;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // A null dialog makes the click do nothing instead of throwing.
    if (dialog != null) dialog.dismiss();
  }
}
