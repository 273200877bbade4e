package com.evtanix.android.weituo.component.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/** ETF (issue 12): purchase and redemption with their confirmations, and the checks of both. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EtfFundTest {

    @Test
    public void redemptionTakesTheUnitsAfterConfirming() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double units = book.shares("510050");
        assertTrue(units >= 1000);
        FundSupport.open(app, 3664, 874, 4, null);
        FundSupport.find(app, ETFSH.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("华夏上证50ETF"));
        app.type("etf_code", "510050");
        app.settle(1500);
        assertEquals("2.850", ((TextView) Ui.find(app.activity(), "etf_price")).getText().toString());
        app.type("etf_amount", "1000");
        app.tap("etf_submit");
        FundSupport.ok(app);
        assertEquals(units - 1000, book.shares("510050"), 0.001);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("赎回", o.kind);
        assertEquals("510050", o.code);
    }

    @Test
    public void aPurchaseTakesTheCashOfItsUnits() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        server.Accounts.Account account = FundSupport.account();
        double cash = account.cash;
        FundSupport.open(app, 3663, 873, 4, null);
        FundSupport.find(app, ETFXjrgAndSg.class);
        app.type("etf_code", "510300");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("华泰沪深300ETF"));
        app.type("etf_amount", "1000");
        app.tap("etf_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("数量：1000"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("510300", o.code);
        assertEquals("申购", o.kind);
        assertEquals(cash - 3920, account.cash, 0.01);
    }

    @Test
    public void aPurchaseWithoutUnitsIsRefusedByThePage() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        int orders = FundSupport.book().orders.size();
        FundSupport.open(app, 3663, 873, 4, null);
        app.type("etf_code", "510300");
        app.settle(1500);
        app.tap("etf_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请输入正确的数量"));
        assertEquals(orders, FundSupport.book().orders.size());
    }

    @Test
    public void redeemingMoreThanHeldIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double units = book.shares("510050");
        FundSupport.open(app, 3664, 874, 4, null);
        app.type("etf_code", "510050");
        app.settle(1500);
        app.type("etf_amount", "99999999");
        app.tap("etf_submit");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("可赎回份额不足"));
        assertEquals(units, book.shares("510050"), 0.001);
    }
}
