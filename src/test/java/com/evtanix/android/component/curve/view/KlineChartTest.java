package com.evtanix.android.component.curve.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StubServer;

/** A stock's K-line page (2210) asks the server for the stock's bars (352). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KlineChartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    @Test
    public void theKlinePageAsksForTheBarsOfItsStock() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2210, "浦发银行", "600000");
        app.settle(1500);
        assertNotNull(Ui.find(app.activity(), "kline"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.frameId == 352
                && r.text().contains("stockcode=600000") && r.text().contains("klineperiod=")));
    }
}
