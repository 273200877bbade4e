package com.evtanix.android.weituo.component.cnjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.FundBook;

/**
 * On-exchange funds: subscription ("RG") with its confirmation, a risk-5 fund's warning,
 * redemption, and the dividend mode.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CnjjFundTest {

    @Test
    public void aSubscriptionIsConfirmedAndWaits() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundSupport.Cash cash = FundSupport.cash();
        FundSupport.open(app, 3032, 309, 4, new RuntimeParam(0, "RG"));
        FundSupport.find(app, CNJJjjsg.class);
        app.type("lof_fund_code", "161005");
        app.settle(1500);
        assertEquals("富国天惠LOF", ((TextView) Ui.find(app.activity(), "lof_fund_name")).getText().toString());
        app.type("lof_amount", "2000");
        app.tap("lof_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("认购"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("认购", o.kind);
        assertEquals("161005", o.code);
        assertEquals(cash.plus(-2000), account.cash, 0.01);
    }

    @Test
    public void aHighRiskFundAsksForTheWarningToBeAccepted() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        int orders = FundSupport.book().orders.size();
        FundSupport.open(app, 3031, 309, 4, null);
        app.type("lof_fund_code", "163402");
        app.settle(1500);
        app.type("lof_amount", "1000");
        app.tap("lof_submit");
        app.settle(1000);
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("高风险"));
        assertEquals(orders, FundSupport.book().orders.size());
        FundSupport.ok(app);
        assertEquals(orders + 1, FundSupport.book().orders.size());
        assertEquals("163402", FundSupport.lastOrder().code);
    }

    @Test
    public void aRedemptionIsConfirmedAndTakesTheShares() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double shares = book.shares("160106");
        assertTrue(shares >= 100);
        FundSupport.open(app, 3033, 310, 4, null);
        FundSupport.find(app, CNJJjjsh.class);
        app.type("lof_fund_code", "160106");
        app.settle(1500);
        assertEquals("南方高增长LOF", ((TextView) Ui.find(app.activity(), "lof_fund_name")).getText().toString());
        app.type("lof_amount", "100");
        app.tap("lof_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("赎回"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("赎回", o.kind);
        assertEquals("CNJJ", o.business);
        assertEquals(100, o.amount, 0.001);
    }

    @Test
    public void theDividendModeIsChangedAfterConfirming() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.dividendModes.remove("160106");
        }
        FundSupport.open(app, 3034, 335, 4, null);
        FundSupport.find(app, CNJJfhfs.class);
        app.tap("cnjj_fhfs_name");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("160106 南方高增长LOF"));
        FundSupport.choose(app, 0);
        app.tap("cnjj_fhfs_new_mode");
        FundSupport.choose(app, 1);
        app.tap("cnjj_fhfs_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分红方式：红利再投资"));
        FundSupport.ok(app);
        assertEquals("红利再投资", book.dividendModes.get("160106"));
    }

    @Test
    public void aModeIsNotSentWithoutFundAndMode() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3034, 335, 4, null);
        app.tap("cnjj_fhfs_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请选择基金和分红方式"));
    }
}
