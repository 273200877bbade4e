package com.evtanix.android.weituo.component.kfsjj;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Session;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FundDebugTest {
    @Test
    public void login() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        for (Session s : AppSupport.server().sessions()) {
            System.out.println("DBG session " + s + " " + (s.account == null ? null : s.account.id) + " " + s.user);
        }
        FundSupport.open(app, 3629, 810, 4, null);
        System.out.println("DBG page " + app.texts());
        app.type("lof_fund_code", "160106");
        app.settle(3000);
        System.out.println("DBG typed " + app.texts());
        if (WeituoSupport.dialog() != null) System.out.println("DBG dialog " + WeituoSupport.dialogTexts());
        for (Session s : AppSupport.server().sessions()) {
            System.out.println("DBG session " + s + " " + (s.account == null ? null : s.account.id) + " " + s.user);
        }
    }
}
