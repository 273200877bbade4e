/*
 * Copies values from a CtrlDataReply into the display views of an RzrqEdtzForAboss and picks one
 * of two layouts by the form's status. Status 10000 fills views 1 to 7, and any other status fills
 * views 8 to 15, so the views of the set not chosen keep their earlier text. Each value is fetched
 * by its numeric id and turned into text with ColorUtil.toText before it is set.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

public class AbossFillTextRunnable
  implements Runnable
{
  final RzrqEdtzForAboss aboss;
  final CtrlDataReply data;

  public AbossFillTextRunnable(RzrqEdtzForAboss aboss, CtrlDataReply data)
  {
    this.aboss = aboss;
    this.data = data;
  }

  public void run()
  {
    if (RzrqEdtzForAboss.getStatus(this.aboss) == 10000)
    {
      RzrqEdtzForAboss.getValueView1(this.aboss).setText(ColorUtil.toText(this.data.getValue(6214)));
      RzrqEdtzForAboss.getValueView2(this.aboss).setText(ColorUtil.toText(this.data.getValue(6211)));
      RzrqEdtzForAboss.getValueView3(this.aboss).setText(ColorUtil.toText(this.data.getValue(6215)));
      RzrqEdtzForAboss.getValueView4(this.aboss).setText(ColorUtil.toText(this.data.getValue(6222)));
      RzrqEdtzForAboss.getValueView5(this.aboss).setText(ColorUtil.toText(this.data.getValue(6223)));
      RzrqEdtzForAboss.getValueView6(this.aboss).setText(ColorUtil.toText(this.data.getValue(6220)));
      RzrqEdtzForAboss.getValueView7(this.aboss).setText(ColorUtil.toText(this.data.getValue(6221)));
    }
    else
    {
      // Some ids appear in both branches but land in different views. For example, 6214 fills view
      // 1 under status 10000 and view 10 here, and 6211 fills view 2 there and view 8 here.
      RzrqEdtzForAboss.getValueView8(this.aboss).setText(ColorUtil.toText(this.data.getValue(6211)));
      RzrqEdtzForAboss.getValueView9(this.aboss).setText(ColorUtil.toText(this.data.getValue(6212)));
      RzrqEdtzForAboss.getValueView10(this.aboss).setText(ColorUtil.toText(this.data.getValue(6214)));
      RzrqEdtzForAboss.getValueView11(this.aboss).setText(ColorUtil.toText(this.data.getValue(6216)));
      RzrqEdtzForAboss.getValueView12(this.aboss).setText(ColorUtil.toText(this.data.getValue(6215)));
      RzrqEdtzForAboss.getValueView13(this.aboss).setText(ColorUtil.toText(this.data.getValue(6219)));
      RzrqEdtzForAboss.getValueView14(this.aboss).setText(ColorUtil.toText(this.data.getValue(6217)));
      RzrqEdtzForAboss.getValueView15(this.aboss).setText(ColorUtil.toText(this.data.getValue(6218)));
    }
  }
}
