package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.PrepayStock;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 预埋单: an order kept on the device is listed, then sent as a collateral buy and leaves the list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqPrepayTest {

    @Test
    public void keptOrderIsSentLater() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2706);
        app.type("stockcode_et", "600000");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        // the limit-up price: the kept order fills whatever the price does before it is sent
        double price = AppSupport.server().market().stock("600000").limitUp();
        app.type("rzrq_price_et", String.format(java.util.Locale.ROOT, "%.2f", price));
        app.type("rzrq_quantity_et", "100");
        app.tap("rzrq_prepay_save");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("预埋单已保存"));
        RzrqTestSupport.ok(app);

        long held = RzrqTestSupport.credit().holdings.get("600000").shares;
        RzrqTestSupport.open(app, 2705);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        RzrqPrepay page = RzrqTestSupport.find(app, RzrqPrepay.class);
        for (PrepayStock stock : RzrqPrepay.getStockList(page)) {
            stock.checked = "600000".equals(stock.stockCode);
        }
        RzrqPrepay.onMenuItemSelected(page, 1);
        app.settle(2000);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("委托成功"));
        assertEquals(held + 100, RzrqTestSupport.credit().holdings.get("600000").shares);
        assertTrue(app.texts().toString(), !app.texts().contains("浦发银行"));

        // a code the server refuses: no order is kept for it
        RzrqTestSupport.open(app, 2706);
        app.type("stockcode_et", "999999");
        app.settle(1500);
        assertTrue("no refusal shown: " + RzrqTestSupport.message(), RzrqTestSupport.message().contains("999999"));
        RzrqTestSupport.ok(app);
        app.type("rzrq_price_et", "10.00");
        app.type("rzrq_quantity_et", "100");
        app.tap("rzrq_prepay_save");
        for (PrepayStock stock : RzrqPrepay.load(app.activity())) {
            assertTrue("kept: " + stock.stockName, !"999999".equals(stock.stockCode));
        }
    }
}
