package com.evtanix.android.component.qs.wanlian.fjjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/**
 * Graded funds on the exchange (Wanlian): a split of parent shares (an odd amount is refused),
 * a buy from the home (odd units refused), subscription and redemption from the trading menu, a merge,
 * the holdings and today's deals.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FjjjSplitMergeTest {

    @Test
    public void parentSharesAreSplitAfterConfirming() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        FundSupport.Shares parent = FundSupport.shares("161812");
        assertTrue(parent.plus(0) >= 1000);
        FundSupport.open(app, 3936, 946, 4, null);
        FundSupport.find(app, FjjjFenChaiHeBing.class);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("银华深证100"));
        app.type("fjjj_amount", "1000");
        app.tap("fjjj_commit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆份额"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆委托已提交"));
        assertEquals(parent.plus(-1000), book.shares("161812"), 0.001);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("FJJJ", o.business);
        assertEquals("分拆", o.kind);
    }

    @Test
    public void anOddAmountIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        FundSupport.Shares parent = FundSupport.shares("161812");
        FundSupport.open(app, 3936, 946, 4, null);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        app.type("fjjj_amount", "999");
        app.tap("fjjj_commit");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆份额须为2的整数倍"));
        assertEquals(parent.plus(0), book.shares("161812"), 0.001);
    }

    @Test
    public void aFundIsBoughtOnTheExchangeFromTheHome() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3945, 941, 3, null);
        FundSupport.find(app, FjjjFirstPage.class);
        app.tap("买入");
        app.settle(1500);
        FundSupport.find(app, FjjjTransaction.class);
        app.type("fjjj_code", "150019");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("银华锐进"));
        app.type("fjjj_amount", "100");
        app.tap("fjjj_commit");
        app.settle(1000);
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("买入 银华锐进（150019）\n价格：1.080\n数量：100"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("委托已成交"));
        assertEquals("买入", FundSupport.lastOrder().kind);
        assertEquals(FundBook.DONE, FundSupport.lastOrder().state);
    }

    @Test
    public void parentSharesAreSubscribedAndRedeemed() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3940, 777, 3, null);
        app.tap("分级基金交易");
        app.settle(1500);
        FundSupport.find(app, com.evtanix.android.weituo.component.fjjj.FJJJjyPage.class);
        app.tap("申购");
        app.settle(1500);
        FundSupport.find(app, FjjjRgSgShLayout.class);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        app.type("fjjj_amount", "1000");
        app.tap("fjjj_commit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("161812"));
        FundSupport.ok(app);
        assertEquals("申购", FundSupport.lastOrder().kind);
        assertEquals(1000, FundSupport.lastOrder().amount, 0.001);

        FundSupport.open(app, 3941, 778, 4, null);
        app.tap("赎回");
        app.settle(1500);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        app.type("fjjj_amount", "500");
        app.tap("fjjj_commit");
        FundSupport.ok(app);
        assertEquals("赎回", FundSupport.lastOrder().kind);
        assertEquals(500, FundSupport.lastOrder().amount, 0.001);
    }

    @Test
    public void equalAAndBSharesAreMerged() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.add("150018", 1000, 1.0);
            book.add("150019", 1000, 1.0);
        }
        FundSupport.open(app, 3937, 947, 4, null);
        FundSupport.find(app, FjjjFenChaiHeBing.class);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        app.type("fjjj_amount", "2000");
        app.tap("fjjj_commit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合并"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合并委托已提交"));
        assertEquals("合并", FundSupport.lastOrder().kind);
        assertEquals(2000, FundSupport.lastOrder().amount, 0.001);
    }

    @Test
    public void theHoldingsAndTodaysDealsAreListed() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook.FundOrder o;
        synchronized (FundSupport.account()) {
            o = FundSupport.book().order("FJJJ", "买入", "150018", 100, 1.02);
            o.state = FundBook.DONE;
        }
        FundSupport.open(app, 3949, 949, 4, null);
        FundSupport.find(app, FjjjListLayoutLForWL.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("银华稳进"));
        FundSupport.open(app, 3951, 951, 4, null);
        FundSupport.find(app, FjjjListLayoutLForWL.class);
        assertTrue(FundSupport.shown(app), app.texts().contains("150018") && app.texts().contains("已成"));
    }

    @Test
    public void aBuyOfOddUnitsIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        int orders = FundSupport.book().orders.size();
        FundSupport.open(app, 3932, 942, 4, null);
        app.type("fjjj_code", "150019");
        app.settle(1500);
        app.type("fjjj_amount", "150");
        app.tap("fjjj_commit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("买入数量必须为100的整数倍"));
        assertEquals(orders, FundSupport.book().orders.size());
        // A market order whose price type dialog was closed without a choice is refused too.
        FundSupport.ok(app);
        app.tap("fjjj_market_price");
        app.back();
        app.type("fjjj_amount", "100");
        app.tap("fjjj_commit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请选择委托价格类型"));
        FundSupport.ok(app);
        assertEquals(orders, FundSupport.book().orders.size());
    }
}
