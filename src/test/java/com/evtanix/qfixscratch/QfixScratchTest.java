package com.evtanix.qfixscratch;

import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QfixScratchTest {
    @Test
    public void debug() throws Exception {
        StubServer server = AppSupport.server();
        Logger.logEnabled = true;
        ShadowLog.stream = System.out;
        AppSupport app = AppSupport.launch();
        System.out.println("QF-open-2205");
        QuoteSupport.openStock(app, 2205, "浦发银行", "600000");
        app.settle(1500);
        System.out.println("QF fenshi=" + Ui.find(app.activity(), "fenshi"));
        for (server.ClientRequest r : server.requests()) System.out.println("QF REQ " + r);
        System.out.println("QF-tap-zhengu");
        app.tap("zhengu");
        app.settle(2000);
        System.out.println("QF page=" + RequestDispatcher.getCurrentPageId() + " texts=" + app.texts());
        for (server.ClientRequest r : server.requests()) System.out.println("QF REQ2 " + r);
    }
}
