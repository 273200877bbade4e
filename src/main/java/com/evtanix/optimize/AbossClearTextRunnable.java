/*
 * Clears the code and name input fields of the given RzrqEdtzForAboss when run, so the clearing
 * can be posted for later execution.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

public class AbossClearTextRunnable
  implements Runnable
{
  final RzrqEdtzForAboss aboss;

  public AbossClearTextRunnable(RzrqEdtzForAboss aboss)
  {
    this.aboss = aboss;
  }

  public void run()
  {
    RzrqEdtzForAboss.getCodeInput(this.aboss).setText("");
    RzrqEdtzForAboss.getNameInput(this.aboss).setText("");
  }
}
