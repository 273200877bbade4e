package com.evtanix.android.weituo.component.lof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.FundBook;

/** LOF funds (issue 12): purchase with its confirmation, redemption, the checks, and cancelling. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LofFundTest {

    private static String text(AppSupport app, String id) {
        return ((TextView) Ui.find(app.activity(), id)).getText().toString();
    }

    @Test
    public void purchaseShowsTheFundThenTakesTheConfirmedOrder() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        double cash = account.cash;
        int orders = account.funds.orders.size();
        FundSupport.open(app, 3629, 810, 4, null);
        FundSupport.find(app, LOFjjrg.class);
        app.type("lof_fund_code", "160106");
        app.settle(1500);
        assertEquals("南方高增长LOF", text(app, "lof_fund_name"));
        assertEquals("1.523", text(app, "lof_fund_value"));
        app.type("lof_amount", "1000");
        app.tap("lof_submit");
        app.settle(1000);
        String confirm = FundSupport.dialogText();
        assertTrue(confirm, confirm.contains("申购金额：1000.00"));
        FundSupport.ok(app);
        String done = FundSupport.dialogText();
        assertTrue(done, done.contains("委托已提交"));
        assertEquals(orders + 1, account.funds.orders.size());
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("160106", o.code);
        assertEquals(FundBook.WAITING, o.state);
        assertEquals(cash - 1000, account.cash, 0.001);
    }

    @Test
    public void theFormRefusesMissingInputAndTheServerTooMuch() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        int orders = FundSupport.book().orders.size();
        FundSupport.open(app, 3629, 810, 4, null);
        app.tap("lof_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("基金代码"));
        FundSupport.ok(app);
        app.type("lof_fund_code", "160106");
        app.settle(1500);
        app.tap("lof_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请输入正确的金额"));
        FundSupport.ok(app);
        app.type("lof_amount", "99999999");
        app.tap("lof_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("可用资金不足"));
        assertEquals(orders, FundSupport.book().orders.size());
    }

    @Test
    public void redemptionTakesSharesAndAWaitingOrderCanBeCancelled() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double shares = book.shares("160106");
        assertTrue(shares >= 500);
        FundSupport.open(app, 3631, 812, 4, null);
        FundSupport.find(app, LOFjjsh.class);
        app.type("lof_fund_code", "160106");
        app.settle(1500);
        assertNotNull(text(app, "lof_available"));
        app.type("lof_amount", "500");
        app.tap("lof_submit");
        app.settle(1000);
        FundSupport.ok(app);
        assertEquals(shares - 500, book.shares("160106"), 0.001);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("赎回", o.kind);

        FundSupport.open(app, 3129, 815, 4, null);
        LOFWithDrawals page = FundSupport.find(app, LOFWithDrawals.class);
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains(String.valueOf(o.id)));
        int row = -1;
        for (int i = 0; i < page.model.rowCount; i++) {
            if (String.valueOf(o.id).equals(page.model.getValue(i, 2135))) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        page.handleItemClick(row);
        app.settle(1000);
        FundSupport.ok(app);
        assertEquals(FundBook.CANCELLED, o.state);
        assertEquals(shares, book.shares("160106"), 0.001);
    }
}
