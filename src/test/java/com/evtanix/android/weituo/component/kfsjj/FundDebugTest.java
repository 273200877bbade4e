package com.evtanix.android.weituo.component.kfsjj;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FundDebugTest {
    @Test
    public void login() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        System.out.println("DBG login " + app.activity() + " " + app.texts());
        FundSupport.open(app, 3629, 810, 4, null);
        System.out.println("DBG 3629 " + app.activity() + " " + app.texts());
    }
}
