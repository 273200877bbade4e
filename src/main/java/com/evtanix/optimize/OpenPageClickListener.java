/*
 * On click, submits a new RequestPacket built with the values 0 and 2691 to RequestDispatcher,
 * whichever view was clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

public class OpenPageClickListener
  implements View.OnClickListener
{
  final RzrqEdtzForAboss aboss;

  public OpenPageClickListener(RzrqEdtzForAboss aboss)
  {
    this.aboss = aboss;
  }

  public void onClick(View view)
  {
    RequestDispatcher.submitTask(new RequestPacket(0, 2691));
  }
}
