package com.evtanix.android.component.hangqing.qiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.ClientRequest;
import server.StubServer;

/** The options T quote (4002): one row per strike, call left and put right, by month. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OptionTQuoteTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuoteSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theTQuoteListsStrikesAndOpensAContract() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.openStock(4002, "50ETF", "510050");
        assertTrue(Ui.texts(app).toString(), Ui.texts(app).contains("2.450"));
        ListView list = (ListView) Ui.find(app, "qiquan_t_list");
        assertEquals(5, list.getAdapter().getCount());

        Ui.tap(app, "下月");
        boolean nextMonth = false;
        for (ClientRequest r : server.requests()) {
            nextMonth |= r.frameId == 4097 && "1".equals(r.param("month")) && "510050".equals(r.param("stockcode"));
        }
        assertTrue(nextMonth);

        int before = server.requests().size();
        list.getChildAt(2).findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.t_call).performClick();
        Ui.waitFor(1500);
        boolean opened = false;
        for (ClientRequest r : server.requests().subList(before, server.requests().size())) {
            opened |= r.text().contains("stockcode=510050C1");
        }
        assertTrue(opened);
    }

    @Test
    public void aStockWithoutOptionsIsRefused() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.openStock(4002, "浦发银行", "600000");
        assertEquals(0, ((ListView) Ui.find(app, "qiquan_t_list")).getAdapter().getCount());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有该标的的期权"));
    }
}
