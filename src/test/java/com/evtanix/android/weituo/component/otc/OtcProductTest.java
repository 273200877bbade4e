package com.evtanix.android.weituo.component.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.FundBook;

/**
 * OTC products: the home and its shortcuts (records, deals, investor details, risk test), the
 * product list, holdings and selling back, buying from the details, a TA account opened from them, the
 * fixed-term and non-fixed-term subscriptions, a disclosure document, and cancelling a waiting order.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OtcProductTest {

    @Test
    public void theProductsAndTheHoldingsAreListed() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        assertEquals(4, products.ta.tableData.rows.size());
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("稳健收益凭证1号"));

        FundSupport.open(app, 3644, 844, 4, null);
        FundSupport.find(app, OTCCC.class);
        shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("月月盈收益凭证"));
    }

    @Test
    public void aProductIsBoughtFromItsDetails() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        synchronized (account) {
            account.funds.accounts.add("C1");
        }
        FundSupport.Cash cash = FundSupport.cash();
        FundSupport.register(3643, 843, 5);
        FundSupport.register(3649, 847, 6);
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        int row = -1;
        for (int i = 0; i < products.ta.tableData.rows.size(); i++) {
            if ("TA0001".equals(products.ta.tableData.getValue(i, 2606))) {
                row = i;
            }
        }
        assertTrue("TA0001 is listed", row >= 0);
        ListView list = (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list);
        FundSupport.tapRow(app, list, row);
        FundSupport.find(app, OTCCPXQ.class);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("您可以购买该产品"));
        FundSupport.ok(app);
        FundSupport.find(app, OTCRg.class);
        app.type("otc_rg_amount", "100000");
        app.tap("otc_rg_submit");
        app.settle(1000);
        FundSupport.ok(app);
        app.settle(1000);
        if (!FundSupport.dialogText().contains("合同编号")) {
            FundSupport.ok(app);
        }
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("TA0001", o.code);
        assertEquals(100000, o.amount, 0.001);
        assertEquals(cash.plus(-100000), account.cash, 0.01);
    }

    @Test
    public void aWaitingOrderIsCancelledAndTheCashComesBack() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundBook.FundOrder o;
        synchronized (account) {
            account.cash -= 10000;
            o = account.funds.order("OTC", "申购", "SA0001", 10000, 1.0);
        }
        FundSupport.Cash cash = FundSupport.cash();
        FundSupport.open(app, 3645, 846, 4, null);
        OTCCD page = FundSupport.find(app, OTCCD.class);
        int row = -1;
        for (int i = 0; i < page.ta.tableData.rows.size(); i++) {
            if (String.valueOf(o.id).equals(page.ta.tableData.getValue(i, 2135))) {
                row = i;
            }
        }
        assertTrue("the order is listed", row >= 0);
        ListView list = (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list);
        FundSupport.tapRow(app, list, row);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("是否撤销该委托"));
        FundSupport.ok(app);
        assertEquals(FundBook.CANCELLED, o.state);
        assertEquals(cash.plus(10000), account.cash, 0.01);
    }
    private static int row(OtcListPage<?> page, int column, String value) {
        for (int i = 0; i < page.ta.tableData.rows.size(); i++) {
            if (value.equals(page.ta.tableData.getValue(i, column))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theHomesShortcutsShowRecordsDealsAndTheInvestor() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundBook.FundOrder o;
        synchronized (account) {
            account.cash -= 10000;
            o = account.funds.order("OTC", "申购", "SA0002", 10000, 1.0);
        }
        FundSupport.open(app, 3641, 841, 3, null);
        FundSupport.find(app, OTCFirstPage.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("稳健收益凭证1号"));
        app.tap("交易记录");
        app.settle(2000);
        assertTrue("the order is recorded", row(FundSupport.find(app, OTCJYJL.class), 2135, String.valueOf(o.id)) >= 0);
        FundSupport.open(app, 3641, 841, 3, null);
        app.tap("成交查询");
        app.settle(2000);
        assertTrue("the order is listed", row(FundSupport.find(app, OTCCJCX.class), 2135, String.valueOf(o.id)) >= 0);
        FundSupport.open(app, 3641, 841, 3, null);
        app.tap("信息确认");
        app.settle(2000);
        FundSupport.find(app, OTCXXQR.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("110101199001011234"));
    }

    @Test
    public void aTaAccountIsOpenedFromTheDetailsOfAProduct() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        synchronized (account) {
            account.funds.accounts.remove("C1");
        }
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        FundSupport.tapRow(app, (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list),
                row(products, 2606, "TA0001"));
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("需先开立中证登TA账户"));
        FundSupport.ok(app);
        FundSupport.find(app, OTCKH.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("中证登TA（C1）"));
        app.tap("otc_kh_agree");
        app.tap("otc_kh_confirm");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("开户成功"));
        assertTrue(account.funds.accounts.contains("C1"));
    }

    @Test
    public void aHoldingIsSoldBack() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.add("TA0002", 20000, 1.0);
        }
        double shares = book.shares("TA0002");
        FundSupport.open(app, 3644, 844, 4, null);
        OTCCC page = FundSupport.find(app, OTCCC.class);
        int i = row(page, 2606, "TA0002");
        ListView list = (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list);
        list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.buyback).performClick();
        app.settle(1500);
        FundSupport.find(app, OTCBuyBack.class);
        app.type("otc_rg_amount", "5000");
        app.tap("otc_rg_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("赎回份额：5000"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("赎回委托已提交"));
        assertEquals(shares - 5000, book.shares("TA0002"), 0.001);
    }

    @Test
    public void theRiskTestIsAnsweredAndItsLevelShown() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3641, 841, 3, null);
        app.tap("风险测评");
        app.settle(2000);
        OTCRiskTest test = FundSupport.find(app, OTCRiskTest.class);
        android.webkit.WebView web = OTCRiskTest.getWebView(test);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "action=risk_ask_submit^1:D|2:D|3:D|4:D|5:D");
        app.settle(2000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("提交成功"));
        FundSupport.ok(app);
        app.settle(1500);
        OTCRiskTestResult result = FundSupport.find(app, OTCRiskTestResult.class);
        assertEquals(100, FundSupport.account().loans.riskScore);
        String level = OTCRiskTestResult.getResultView(result).getText().toString();
        assertTrue(level, level.length() > 0);
    }

    @Test
    public void aFixedTermProductIsSubscribedByAgreement() throws Exception {
        com.evtanix.plat.android.WeituoSupport.cashAsListed();
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundBook book = account.funds;
        synchronized (account) {
            book.accounts.add("S1");
        }
        int agreements = book.agreements.size();
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        FundSupport.tapRow(app, (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list),
                row(products, 2606, "SA0001"));
        FundSupport.find(app, OTCCPXQ.class);
        app.tap("otc_purchase");
        app.settle(1500);
        FundSupport.find(app, OTCRgGd.class);
        app.type("otc_money_et", "50000");
        app.tap("check_cb");
        app.tap("btn_rg");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("协议金额：50000"));
        FundSupport.ok(app);
        app.settle(1000);
        assertEquals(agreements + 1, book.agreements.size());
        assertEquals("SA0001", FundSupport.lastOrder().code);
        assertEquals(50000, FundSupport.lastOrder().amount, 0.001);
        String no = new java.util.ArrayList<>(book.agreements.keySet()).get(agreements);
        FundSupport.open(app, 3641, 841, 3, null);
        app.tap("固定期限");
        app.settle(2000);
        FundSupport.find(app, OTCRgGd.class);
        assertTrue("the agreement is listed: " + FundSupport.shown(app), app.texts().contains(no));
    }

    /** In the simple style a product's buy button opens the subscription of that product's kind. */
    @Test
    public void theSimpleHomesBuyButtonOpensTheTappedProductsKind() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        java.lang.reflect.Field f = com.evtanix.optimize.SettingsStore.class.getDeclaredField("values");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, Integer> settings = (java.util.Map<String, Integer>) f.get(com.evtanix.optimize.RequestDispatcher.getSettings());
        settings.put("otc_firstpage_simple", 10000);
        try {
            FundSupport.open(app, 3641, 841, 3, null);
            int i = row(FundSupport.find(app, OTCFirstPage.class), 2606, "SA0002");
            ListView list = (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list);
            list.setSelection(i);
            app.settle(500);
            list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.more).performClick();
            app.settle(1500);
            FundSupport.find(app, OTCRgFgd.class);
        } finally {
            settings.remove("otc_firstpage_simple");
        }
    }

    @Test
    public void aProductsDisclosureIsShown() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3659, 993, 7, new com.evtanix.optimize.RuntimeParam(5, "稳健收益凭证1号"));
        FundSupport.find(app, OTCDeal.class);
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("稳健收益凭证1号风险揭示书"));
    }

    @Test
    public void aNonFixedTermProductIsSubscribedFromItsMinimum() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        synchronized (account) {
            account.funds.accounts.add("S1");
        }
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        FundSupport.tapRow(app, (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list),
                row(products, 2606, "SA0002"));
        app.tap("otc_purchase");
        app.settle(1500);
        FundSupport.find(app, OTCRgFgd.class);
        app.type("otc_rg_amount", "5000");
        app.tap("otc_rg_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("认购金额需大于等于10000"));
        FundSupport.ok(app);
        app.type("otc_rg_amount", "12000");
        app.tap("otc_rg_submit");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("认购委托已提交"));
        assertEquals("SA0002", FundSupport.lastOrder().code);
        assertEquals(12000, FundSupport.lastOrder().amount, 0.001);
    }

    /** Without an account at the TA the subscription offers 去开户, which opens the TA choice (OTCKHNew, 3658). */
    @Test
    public void aTaAccountIsOpenedFromASubscriptionWithoutOne() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        synchronized (FundSupport.account()) {
            FundSupport.book().accounts.remove("S1");
        }
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        FundSupport.tapRow(app, (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list),
                row(products, 2606, "SA0002"));
        app.tap("otc_purchase");
        app.settle(1500);
        app.type("otc_rg_amount", "12000");
        app.tap("otc_rg_submit");
        FundSupport.ok(app);
        FundSupport.ok(app);
        FundSupport.find(app, OTCKHNew.class);
        app.tap("otc_kh_confirm");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("登记机构账户开户成功"));
        assertTrue(FundSupport.book().accounts.contains("S1"));
    }
}
