/*
 * Click handler with two modes, chosen by the constructor. Built for an entrust page, it sends a
 * request tagged with that page's query instance id and dismisses the dialog. Built for an
 * RzrqEdtzForAboss page, it calls that page's request and dismisses.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;
import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

/**
 * 按钮点击事件监听（发送请求，弹窗消失）
 */
public class RequestDismissClickListener implements View.OnClickListener {
    final BatchOrderTodayEntrust entrust;
  final RzrqEdtzForAboss aboss;
    final Dialog dialog;

    public RequestDismissClickListener(BatchOrderTodayEntrust entrust, Dialog dialog) {
        this.entrust = entrust;
        // Exactly one of entrust and aboss is non-null, and onClick branches on aboss.
        this.aboss = null;
        this.dialog = dialog;
    }

  public RequestDismissClickListener(RzrqEdtzForAboss aboss, Dialog dialog)
  {
    this.entrust = null;
    this.aboss = aboss;
    this.dialog = dialog;
  }

    @Override
    public void onClick(View v) {
        // Built for an RzrqEdtzForAboss page, that page sends its own request.
        if (aboss != null) {
            onAbossClick();
            return;
        }
        RequestDispatcher.sendRequestDefault(2610, 22303, BatchOrderTodayEntrust.getQueryInstanceId(entrust), null);
        dialog.dismiss();
    }

  private void onAbossClick()
  {
    // With a null dialog, the page's request is skipped as well as the dismissal.
    if (this.dialog != null)
    {
      this.aboss.request();
      this.dialog.dismiss();
    }
  }
}
