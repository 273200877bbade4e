package com.evtanix.android.weituo.component.lof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import server.Accounts;
import server.FundBook;

/**
 * LOF funds: purchase with its confirmation, redemption, the checks, and cancelling; a split
 * listed in the split orders; a transfer of custody and its refusals.
 */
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
        FundSupport.Cash cash = FundSupport.cash();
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
        assertEquals(cash.plus(-1000), account.cash, 0.001);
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
        FundSupport.Shares shares = FundSupport.shares("160106");
        assertTrue(shares.plus(0) >= 500);
        FundSupport.open(app, 3631, 812, 4, null);
        FundSupport.find(app, LOFjjsh.class);
        app.type("lof_fund_code", "160106");
        app.settle(1500);
        assertNotNull(text(app, "lof_available"));
        app.type("lof_amount", "500");
        app.tap("lof_submit");
        app.settle(1000);
        FundSupport.ok(app);
        assertEquals(shares.plus(-500), book.shares("160106"), 0.001);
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
        assertEquals(shares.plus(0), book.shares("160106"), 0.001);
    }

    @Test
    public void aSplitIsTakenThenListedInTheSplitOrders() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.add("161812", 2000, 1.0);
        }
        FundSupport.open(app, 3632, 813, 4, null);
        FundSupport.find(app, LOFJJFC.class);
        app.type("found_code_et", "161812");
        app.settle(1500);
        app.type("shuhui_fene_et", "2000");
        app.tap("btn_shuhui");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆委托已提交"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("LOFFC", o.business);
        assertEquals(2000, o.amount, 0.001);
        FundSupport.open(app, 3627, 819, 3, null);
        app.tap("分拆合并查询");
        app.settle(2000);
        FundSupport.find(app, LOFListQueryPage.class);
        assertTrue(FundSupport.shown(app), app.texts().contains(String.valueOf(o.id)));
    }

    @Test
    public void theSplitFormShowsTheFundsPrice() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3632, 813, 4, null);
        FundSupport.find(app, LOFJJFC.class);
        app.type("found_code_et", "161812");
        app.settle(1500);
        // the fund's price, not the code typed
        assertEquals("1.050", text(app, "dq_price_value").trim());
    }

    @Test
    public void sharesAreTransferredOffTheExchange() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        assertTrue(FundSupport.book().shares("160106") >= 600);
        FundSupport.open(app, 3628, 818, 4, null);
        FundSupport.find(app, LOFCNZCW.class);
        WeituoSupport.tapRow(app, "160106");
        assertEquals("160106", text(app, "weituo_szlof_fund_code_et"));
        app.type("weituo_szlof_ztgfe_et", "600");
        app.tap("weituo_szlof_btn_confirm");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("转托管份额：600"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("转托管委托已提交"));
        assertEquals("转托管", FundSupport.lastOrder().kind);
        assertEquals(600, FundSupport.lastOrder().amount, 0.001);
    }

    @Test
    public void aTransferWithoutSharesOrBeyondThemIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        int orders = book.orders.size();
        FundSupport.open(app, 3628, 818, 4, null);
        app.type("weituo_szlof_fund_code_et", "160106");
        app.settle(1500);
        app.tap("weituo_szlof_btn_confirm");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("转托管份额不合法"));
        FundSupport.ok(app);
        app.type("weituo_szlof_ztgfe_et", "99999999");
        app.tap("weituo_szlof_btn_confirm");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("可转份额不足"));
        assertEquals(orders, book.orders.size());
    }
}
