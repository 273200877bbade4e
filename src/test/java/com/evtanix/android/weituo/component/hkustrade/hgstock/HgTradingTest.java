package com.evtanix.android.weituo.component.hkustrade.hgstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.hkustrade.HkusTestSupport;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.HkUsBook;

/** 港股 of a HK account (HG): an order, the holdings with the capital, and the funds figures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HgTradingTest {

    @Test
    public void sellingAHkStock() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000001", "123456", "888888");
        HkusTestSupport.open(app, 2919, null);
        app.type("hg_stock_code", "00005");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("汇丰控股"));
        app.type("hg_order_number", "100");
        app.tap("hg_order_submit");
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("每手股数（400股）"));
        HkusTestSupport.ok(app);
        app.type("hg_order_number", "400");
        android.widget.TextView total = app.activity().findViewById(R.id.hg_order_total);
        String price = ((android.widget.TextView) app.activity().findViewById(R.id.hg_order_price)).getText().toString();
        assertTrue("order total not shown: " + total.getText(), total.isShown());
        assertEquals(Double.parseDouble(price) * 400, Double.parseDouble(total.getText().toString().substring(1)), 0.001);
        app.type("hg_order_price", "");
        app.type("hg_order_price", price);
        assertTrue("order total not shown after the price: " + total.getText(), total.isShown());
        app.tap("hg_order_submit");
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("委托已提交"));
        HkUsBook.Order o = HkusTestSupport.last(HkusTestSupport.hkus("700000001").orders);
        assertEquals("00005", o.code);
        assertEquals(2, o.side);
        assertEquals(400, o.shares);
    }

    /**
     * From the launcher by taps: the trading tab's HK/US login, its A股 tab and the A-share login,
     * then the trading menu's 港股持仓 (2920) and 港股资金额度 (2921).
     */
    @Test
    public void holdingsAndCapital() throws Exception {
        AppSupport app = HkusTestSupport.viaTradingTab("700000001", "123456", "888888");
        app.tap("A股");
        app.type("weituo_edit_account", WeituoSupport.ACCOUNT);
        app.type("weituo_edit_trade_password", WeituoSupport.PASSWORD);
        app.tap("weituo_btn_login");
        WeituoSupport.until(app, () -> com.evtanix.optimize.RequestDispatcher.getCurrentPageId() == 2601);
        app.tap("港股持仓");
        WeituoSupport.until(app, () -> app.texts().contains("腾讯控股"));
        assertTrue(app.texts().toString(), app.texts().contains("腾讯控股"));
        assertTrue(app.texts().toString(), app.texts().contains("可用资金(HKD)"));
        app.back();
        app.tap("港股资金额度");
        WeituoSupport.until(app, () -> app.texts().contains("HKD"));
        assertTrue(app.texts().toString(), app.texts().contains("HKD"));
    }
}
