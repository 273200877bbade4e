package com.evtanix.android.weituo.component.plxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;

/**
 * 批量下单 (2930): a batch sell of 4 orders below the price is confirmed and placed as ordinary
 * waiting orders; 批量撤单 (2933) cancels them all; a batch the holding can't cover is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchOrderTransactionTest {

    @Test
    public void aBatchSellAndCancellingIt() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000004", "445566");
        Accounts.Account a = OtherTradeSupport.account("100000004");
        int orders = a.orders.size();
        OtherTradeSupport.open(app, 2930, null);
        OtherTradeSupport.tapItem(app, "批量卖出");
        app.type("plxd_stockcode_et", "600000");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        app.type("plxd_price_et", "11.50");
        app.type("plxd_amount_et", "200000");
        app.tap("plxd_order_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("可卖股份不足"));
        OtherTradeSupport.ok(app);
        app.type("plxd_amount_et", "1000");
        assertTrue(app.texts().contains("4000"));
        app.tap("plxd_order_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("4笔"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("批量委托已提交 4 笔"));
        assertEquals(orders + 4, a.orders.size());
        assertEquals(0, a.orders.get(a.orders.size() - 1).state);

        OtherTradeSupport.open(app, 2933, null);
        app.tap("plxd_cancel_all_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("您有4笔未成交委托"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("共撤销 4 笔委托"));
        assertEquals(2, a.orders.get(a.orders.size() - 1).state);
        assertEquals(400000, a.holdings.get("600000").shares);
    }
}
