package com.evtanix.android.weituo.component.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/**
 * ETF: purchase, stock subscription, fast subscription and redemption with their
 * confirmations and checks; the order query, cancel and deal query pages.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EtfFundTest {

    @Test
    public void redemptionTakesTheUnitsAfterConfirming() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        FundSupport.Shares units = FundSupport.shares("510050");
        assertTrue(units.plus(0) >= 1000);
        FundSupport.open(app, 3664, 874, 4, null);
        FundSupport.find(app, ETFSH.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("华夏上证50ETF"));
        app.type("etf_code", "510050");
        app.settle(1500);
        assertEquals("2.850", ((TextView) Ui.find(app.activity(), "etf_price")).getText().toString());
        app.type("etf_amount", "1000");
        app.tap("etf_submit");
        FundSupport.ok(app);
        assertEquals(units.plus(-1000), book.shares("510050"), 0.001);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("赎回", o.kind);
        assertEquals("510050", o.code);
    }

    @Test
    public void aPurchaseTakesTheCashOfItsUnits() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        server.Accounts.Account account = FundSupport.account();
        FundSupport.Cash cash = FundSupport.cash();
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
        assertEquals(cash.plus(-3920), account.cash, 0.01);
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
        FundSupport.Shares units = FundSupport.shares("510050");
        FundSupport.open(app, 3664, 874, 4, null);
        app.type("etf_code", "510050");
        app.settle(1500);
        app.type("etf_amount", "99999999");
        app.tap("etf_submit");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("可赎回份额不足"));
        assertEquals(units.plus(0), book.shares("510050"), 0.001);
    }

    @Test
    public void aFastSubscriptionTakesTheCashOfItsUnits() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3676, 881, 4, null);
        FundSupport.find(app, ETFKskjSg.class);
        app.type("etf_code", "510300");
        app.type("etf_amount", "100");
        app.tap("etf_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("认购数量：100"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("认购委托已提交"));
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("认购", o.kind);
        assertEquals("510300", o.code);
        assertEquals(392, o.amount, 0.01);
    }

    @Test
    public void ordersAreQueriedCancelledAndTheirDealsListed() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        server.Accounts.Account account = FundSupport.account();
        FundBook.FundOrder waiting;
        FundBook.FundOrder done;
        synchronized (account) {
            account.cash -= 3920;
            waiting = account.funds.order("ETF", "申购", "510300", 1568, 3.92);
            done = account.funds.order("ETF", "申购", "510300", 2352, 3.92);
            done.state = FundBook.DONE;
        }
        FundSupport.open(app, 3666, 876, 4, null);
        FundSupport.find(app, ETFCXWT.class);
        assertTrue(FundSupport.shown(app), app.texts().contains("1568"));
        FundSupport.open(app, 3665, 875, 4, null);
        WeituoSupport.tapRow(app, "1568");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合同编号：" + waiting.id));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("撤单成功"));
        assertEquals(FundBook.CANCELLED, waiting.state);
        FundSupport.open(app, 3673, 884, 4, null);
        FundSupport.find(app, ETFCXCJ.class);
        assertTrue(FundSupport.shown(app), app.texts().contains("2352"));
        assertFalse(FundSupport.shown(app), app.texts().contains("1568"));
    }

    @Test
    public void aStockSubscriptionGivesSharesOfTheStock() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        server.Accounts.Account account = FundSupport.account();
        synchronized (account) {
            account.holdings.get("600000").shares += 1000;
        }
        long shares = account.holdings.get("600000").shares;
        FundSupport.open(app, 3668, 878, 4, null);
        FundSupport.find(app, ETFXjrgAndSg.class);
        app.type("etf_code", "600000");
        app.settle(1500);
        app.type("etf_fund_code", "510050");
        app.settle(1500);
        app.type("etf_amount", "1000");
        app.tap("etf_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("数量：1000"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("股票认购", o.kind);
        assertEquals("600000", o.code);
        assertEquals(shares - 1000, account.holdings.get("600000").shares);
    }

    @Test
    public void aFastSubscriptionNeedsItsInputAndAnEtf() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        int orders = FundSupport.book().orders.size();
        FundSupport.open(app, 3676, 881, 4, null);
        app.tap("etf_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请输入基金代码和认购数量"));
        FundSupport.ok(app);
        app.type("etf_code", "160106");
        app.type("etf_amount", "100");
        app.tap("etf_submit");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("ETF代码不存在"));
        assertEquals(orders, FundSupport.book().orders.size());
    }
}
