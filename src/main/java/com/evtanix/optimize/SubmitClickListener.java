/*
 * Click listener that submits request packet 3179 with runtime parameter 12 set to the integer
 * 3195.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class SubmitClickListener implements View.OnClickListener {
  final XNLcRg owner;

  public SubmitClickListener(XNLcRg owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    RequestBase request = new RequestPacket(1, 3179);
    request.setParam(new RuntimeParam(12, Integer.valueOf(3195)));
    RequestDispatcher.submitTask(request);
  }
}
