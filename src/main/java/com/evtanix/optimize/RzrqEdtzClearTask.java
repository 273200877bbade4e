/*
 * Empties the input edit of the RzrqEdtz screen to an empty string when run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;

public class RzrqEdtzClearTask implements Runnable
{
    final RzrqEdtz edtz;
    
    public RzrqEdtzClearTask(RzrqEdtz edtz) {
        this.edtz = edtz;
    }
    
    @Override
    public void run() {
        RzrqEdtz.getInputEdit(edtz).setText("");
    }
}
