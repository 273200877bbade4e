package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.CreditAccount;

/** 信用交易 (RzrqTransaction): a margin buy opens a financing contract; the rules refuse bad orders. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqTransactionTest {

    private static String order(AppSupport app, String code, String price, String shares) {
        app.type("stockcode_et", code);
        app.settle(1500);
        if (price != null) {
            app.type("rzrq_price_et", price);
        }
        app.type("rzrq_quantity_et", shares);
        app.tap("rzrq_entrust");
        app.settle(1000);
        return RzrqTestSupport.message();
    }

    @Test
    public void marginBuyOpensAFinancingContract() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2648);
        CreditAccount c = RzrqTestSupport.credit();
        int contracts = c.contracts.size();
        Accounts.Holding before = c.holdings.get("000858");
        long held = before == null ? 0 : before.shares;
        assertTrue(app.texts().toString(), app.texts().contains("融资买入"));

        // a price above the market's (which moves every second): the buy is filled at once
        double price = AppSupport.server().market().stock("000858").price();
        String confirm = order(app, "000858", String.format(java.util.Locale.ROOT, "%.2f", price * 1.01), "100");
        assertTrue(confirm, confirm.contains("五粮液"));
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("委托成功"));
        assertEquals(contracts + 1, c.contracts.size());
        CreditAccount.Contract k = c.contracts.get(c.contracts.size() - 1);
        assertTrue(k.financing);
        assertEquals("000858", k.code);
        assertEquals(held + 100, c.holdings.get("000858").shares);

        // 资金流水 lists the buy, without the notice of no data beside it
        RzrqTestSupport.open(app, 2712);
        app.item(13);
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("资金流水查询") && app.texts().contains("000858"));
        assertTrue(RzrqTestSupport.message(), !RzrqTestSupport.message().contains("没有查询到符合条件的数据"));
    }

    @Test
    public void ordersOutsideTheRulesAreRefused() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2650);
        double cash = RzrqTestSupport.credit().cash;
        // short sell of a security the broker cannot lend
        order(app, "600519", "1700", "100");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("不是融券标的证券"));
        // a price beyond the day's limits
        RzrqTestSupport.open(app, 2648);
        order(app, "600000", "99", "100");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("涨跌停"));
        assertEquals(cash, RzrqTestSupport.credit().cash, 0.001);

        // a leading point is refused and the empty price restored; a price typed and then deleted
        // hides its amount again
        RzrqTransaction form = RzrqTestSupport.find(app, RzrqTransaction.class);
        app.type("rzrq_quantity_et", "100");
        app.type("rzrq_price_et", "");
        RzrqTransaction.getPriceInput(form).getText().append(".");
        assertEquals("", RzrqTransaction.getPriceInput(form).getText().toString());
        app.type("rzrq_price_et", "11");
        assertEquals("\uffe51100.00", RzrqTransaction.getAmountView(form).getText().toString());
        app.type("rzrq_price_et", "");
        assertEquals(View.INVISIBLE, RzrqTransaction.getAmountView(form).getVisibility());
    }
}
