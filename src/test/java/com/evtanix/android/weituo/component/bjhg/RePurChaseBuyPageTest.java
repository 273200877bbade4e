package com.evtanix.android.weituo.component.bjhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OtherTradeBook;

/**
 * 报价回购 (2970 → 2979): a product is bought and confirmed, then listed in 全部合约 (2971) and
 * 申请流水 (2973); an amount that is no multiple of 1000 is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RePurChaseBuyPageTest {

    @Test
    public void buyingAProductAndItsContract() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeSupport.open(app, 2970, null);
        OtherTradeSupport.tapItem(app, "报价回购买入");
        app.type("repurchase_code_et", "205014");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("报价回购14天"));
        app.type("repurchase_amount_et", "1500");
        app.tap("repurchase_buy_btn");
        assertTrue(OtherTradeSupport.message().contains("购买金额须为1000元的整数倍"));
        OtherTradeSupport.ok(app);
        app.type("repurchase_amount_et", "20000");
        app.tap("repurchase_buy_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("购买金额：20000.00元"));
        OtherTradeSupport.ok(app);
        OtherTradeBook book = OtherTradeSupport.book("100000001");
        OtherTradeBook.QuoteContract c = book.quoteContracts.get(book.quoteContracts.size() - 1);
        assertEquals("205014", c.code);
        assertEquals(20000, c.amount, 0.001);
        OtherTradeSupport.open(app, 2971, null);
        RePurChaseAllPage all = OtherTradeSupport.find(app, RePurChaseAllPage.class);
        assertEquals(c.id, all.model.getValue(all.model.rowCount - 1, 2135));
        OtherTradeSupport.open(app, 2973, null);
        assertEquals("成功", OtherTradeSupport.find(app, PePurChaseLiuShui.class).model.getValue(0, 2105));
    }

    /** A buy above the cash is refused by the server and listed as failed in 申请流水 (2973). */
    @Test
    public void aBuyAboveTheCash() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        OtherTradeBook book = OtherTradeSupport.book("100000002");
        int contracts = book.quoteContracts.size();
        OtherTradeSupport.open(app, 2970, null);
        OtherTradeSupport.tapItem(app, "报价回购买入");
        app.type("repurchase_code_et", "205014");
        app.settle(1500);
        app.type("repurchase_amount_et", "10000000");
        app.tap("repurchase_buy_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("可用资金不足"));
        OtherTradeSupport.ok(app);
        assertEquals(contracts, book.quoteContracts.size());
        OtherTradeSupport.open(app, 2973, null);
        assertEquals("失败：可用资金不足", OtherTradeSupport.find(app, PePurChaseLiuShui.class).model.getValue(0, 2105));
    }
}
