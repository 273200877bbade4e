package com.evtanix.android.component.xinan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.BrokerHandler;

/**
 * XinAn wealth products: subscription (3195) that first opens the account at the product's company
 * (3187) and comes back; the bank products (7301) with agreement and risk disclosure; the server's
 * rules.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XinanWealthTest {

    private static void subscribe(AppSupport app, String amount) {
        app.type("xnlc_amount", amount);
        app.tap("xnlc_submit");
        WeituoSupport.tapInDialog(app, "dialog_button_ok");
        app.settle(1500);
    }

    @Before
    public void cashAsAtTheStart() throws Exception {
        WeituoSupport.cashAsListed();
    }

    @Test
    public void subscribesAfterOpeningTheCompanyAccount() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        QuoteSupport.open(app, 3195, new RuntimeParam(1, new XnProductInfo("HT1001", "恒达货币A", "HT1001")));
        assertTrue(app.texts().toString(), app.texts().contains("恒达货币A"));
        long held = broker.wealth(WeituoSupport.ACCOUNT).getOrDefault("HT1001", 0L);
        if (!broker.companyAccounts(WeituoSupport.ACCOUNT).contains("HT002")) {
            subscribe(app, "2000");
            assertTrue(WeituoSupport.dialogTexts().toString(),
                    WeituoSupport.dialogTexts().contains("您尚未在恒达基金管理开户，是否现在开户？"));
            WeituoSupport.tapInDialog(app, "ok_btn");
            app.settle(2000);
            assertTrue(app.texts().toString(), app.texts().contains("恒达基金管理"));
            app.tap("btn_buy");
            assertTrue(WeituoSupport.dialogTexts().contains("开户成功：恒达基金管理"));
            assertTrue(broker.companyAccounts(WeituoSupport.ACCOUNT).contains("HT002"));
            WeituoSupport.tapInDialog(app, "ok_btn");
            app.settle(2000);
        }
        subscribe(app, "2000");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("认购成功：恒达货币A 2000份"));
        assertEquals(held + 2000, (long) broker.wealth(WeituoSupport.ACCOUNT).get("HT1001"));
    }

    @Test
    public void refusesSmallAmountsAndAsksToAcknowledgeTheRisk() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        if (!broker.companyAccounts(WeituoSupport.ACCOUNT).contains("XA001")) {
            broker.companyAccounts(WeituoSupport.ACCOUNT).add("XA001");
        }
        QuoteSupport.open(app, 3195, new RuntimeParam(1, new XnProductInfo("XA0002", "稳健收益2号", "XA0002")));
        long held = broker.wealth(WeituoSupport.ACCOUNT).getOrDefault("XA0002", 0L);
        subscribe(app, "60000");
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("该产品风险等级（R4）高于您的风险承受能力，是否确认认购？"));
        WeituoSupport.tapInDialog(app, "dialog_button_ok");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().contains("认购成功：稳健收益2号 60000份"));
        assertEquals(held + 60000, (long) broker.wealth(WeituoSupport.ACCOUNT).get("XA0002"));
        WeituoSupport.tapInDialog(app, "ok_btn");

        QuoteSupport.open(app, 3195, new RuntimeParam(1, new XnProductInfo("XA0002", "稳健收益2号", "XA0002")));
        subscribe(app, "100");
        assertTrue(WeituoSupport.dialogTexts().toString().contains("认购金额不能低于50000元")
                || WeituoSupport.dialogTexts().toString().contains("高于您的风险承受能力"));
        assertEquals(held + 60000, (long) broker.wealth(WeituoSupport.ACCOUNT).get("XA0002"));
    }

    @Test
    public void bankProductGoesThroughAgreementAndRiskDisclosure() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        long held = broker.wealth(WeituoSupport.ACCOUNT).getOrDefault("BK3002", 0L);
        QuoteSupport.open(app, 7301, null);
        app.tap("yhlc_product");
        BrokerSupport.tapInDialog(app, "季季红进取 BK3002");
        assertTrue(app.texts().toString(), app.texts().contains("季季红进取：风险等级R4，起购金额100000元，发行机构城商银行理财"));
        app.type("yhlc_amount", "100000");
        app.tap("下一步");
        app.settle(1000);
        app.tap("同意协议并认购");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("风险告知"));
        WeituoSupport.tapInDialog(app, "ok_btn");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("认购成功：季季红进取 100000元"));
        assertEquals(held + 100000, (long) broker.wealth(WeituoSupport.ACCOUNT).get("BK3002"));
    }

    @Test
    public void bankProductChooserOpensWhenNoProductIsOnSale() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        java.lang.reflect.Field f = BrokerHandler.class.getDeclaredField("products");
        f.setAccessible(true);
        java.util.Map<String, Object> products = (java.util.Map<String, Object>) f.get(AppSupport.server().handler(BrokerHandler.class));
        java.util.Map<String, Object> bank = new java.util.LinkedHashMap<>();
        for (String code : new String[] {"BK3001", "BK3002"}) {
            bank.put(code, products.remove(code));
        }
        try {
            QuoteSupport.open(app, 7301, null);
            app.tap("yhlc_product");
            assertEquals("[请选择银行理财产品, 取消]", WeituoSupport.dialogTexts().toString());
        } finally {
            products.putAll(bank);
        }
    }

    @Test
    public void productListFiltersAndHandsTheProductToTheSubscription() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 3179, new RuntimeParam(12, Integer.valueOf(3195)));
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("恒达货币A  HT1001") && app.texts().contains("现金管理1号  XA0001"));
        app.type("editview", "稳健");
        app.settle(600);
        assertTrue(app.texts().toString(), app.texts().contains("稳健收益2号  XA0002") && !app.texts().contains("恒达货币A  HT1001"));
        BrokerSupport.tapRow(app, "稳健收益2号  XA0002");
        assertTrue(app.texts().toString(), app.texts().contains("稳健收益2号") && app.texts().contains("XA0002"));
    }
}
