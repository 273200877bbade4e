package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;

public class RzrqEdtzFillTask implements Runnable
{
    final RzrqEdtz edtz;
    final CtrlDataReply data;
    
    public RzrqEdtzFillTask(RzrqEdtz edtz, CtrlDataReply data) {
        this.edtz = edtz;
        this.data = data;
    }
    
    @Override
    public void run() {
        // Ctrl 6211 fills the financing limit and ctrl 6212 the security limit, each passed
        // through ColorUtil.toText.
        RzrqEdtz.getFinancingLimitView(edtz).setText(ColorUtil.toText(data.getCtrlContent(6211)));
        RzrqEdtz.getSecurityLimitView(edtz).setText(ColorUtil.toText(data.getCtrlContent(6212)));
    }
}
