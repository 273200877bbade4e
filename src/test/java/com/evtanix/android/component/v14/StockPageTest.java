package com.evtanix.android.component.v14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.android.component.StockCJMX;
import com.evtanix.android.component.StockWDMM;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.Market;
import server.StubServer;

/** The stock page (2205): the head's quote, the order book and ticks, adding to the watch list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockPageTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    private static double number(AppSupport app, String id) {
        return Double.parseDouble(((TextView) Ui.find(app.activity(), id)).getText().toString());
    }

    @Test
    public void showsTheQuoteBookAndTicksAndAddsToTheWatchList() throws Exception {
        AppSupport app = AppSupport.launch();
        String user = QuoteSupport.user(server);
        QuoteSupport.openStock(app, 2205, "贵州茅台", "600519");
        app.settle(1500);
        Market.Stock stock = server.market().stock("600519");
        assertTrue(app.texts().contains("贵州茅台"));
        double price = number(app, "headline_price");
        assertTrue(price >= stock.limitDown() && price <= stock.limitUp());

        StockWDMM book = (StockWDMM) Ui.find(app.activity(), "five_buy_sale_new");
        double ask1 = Double.parseDouble(book.getPriceAt(4));
        double bid1 = Double.parseDouble(book.getPriceAt(5));
        assertEquals(0.02, ask1 - bid1, 1e-6);

        app.tap("head_mingxi");
        app.settle(1500);
        assertTrue(((StockCJMX) Ui.find(app.activity(), "cjmx_component")).getTickCount() > 0);

        app.tap("add_self");
        app.settle(1500);
        assertEquals(List.of("600519"), QuoteSupport.quotes(server).watchListOf(user));
        assertTrue(app.texts().contains("删自选"));
    }

    @Test
    public void anUnknownCodeIsReportedAndNotQuoted() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2205, "无此股票", "600999");
        app.settle(1500);
        assertEquals("--", ((TextView) Ui.find(app.activity(), "headline_price")).getText().toString());
    }
}
