package com.evtanix.android.weituo.component.hkustrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evtanix.android.weituo.component.hkustrade.view.SwipeMenuListView;
import com.evtanix.optimize.ModalManager;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.HkUsBook;

/** HK/US trading (港美股): login and home, an order, cancelling an order, holdings, password, transfer out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HkUsTradingTest {

    /** From the launcher by taps: the trading tab's 港美股 login, refused, then the HK/US home (2911). */
    @Test
    public void loginShowsTheHome() throws Exception {
        AppSupport app = HkusTestSupport.viaTradingTab("700000001", "000000", "888888");
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("交易密码错误"));
        HkusTestSupport.ok(app);
        HkusTestSupport.tabLogin(app, "700000001", "123456", "888888");
        assertEquals(2911, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
        assertEquals("700000001", ModalManager.getInstance().getSession().accountNo);
        assertTrue(app.texts().toString(), app.texts().contains("港股账户 700000001 张三"));
    }

    @Test
    public void buyingAHkStock() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000001", "123456", "888888");
        HkusTestSupport.open(app, 2912, null);
        app.type("hkus_order_code", "00700");
        app.settle(1500);
        ListView found = (ListView) com.evtanix.plat.android.Ui.find(app.activity(), "hkus_search_list");
        found.performItemClick(found.getChildAt(0), 0, 0);
        app.settle(1500);
        app.type("hkus_order_amount", "150");
        app.tap("hkus_order_submit");
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("每手股数（100股）"));
        HkusTestSupport.ok(app);
        app.type("hkus_order_amount", "100");
        app.tap("hkus_order_submit");
        // the risk tip closed with Back shows again on the next submit
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("港美股交易风险提示"));
        app.back();
        assertFalse(HkusTestSupport.dialog().isShowing());
        app.tap("hkus_order_submit");
        assertTrue("no risk tip after Back", HkusTestSupport.dialog().isShowing());
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("港美股交易风险提示"));
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("腾讯控股"));
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("委托已提交"));
        HkUsBook.Order o = HkusTestSupport.last(HkusTestSupport.hkus("700000001").orders);
        assertEquals("00700", o.code);
        assertEquals(100, o.shares);
        assertEquals(1, o.side);
        // a second code on the same page is looked up as the first was
        HkusTestSupport.ok(app);
        app.type("hkus_order_code", "00005");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("00005  汇丰控股"));
    }

    /** 卖出 (2913, 3317/22117): a held HK stock is sold; the server then holds the sell order. */
    @Test
    public void sellingAHkStock() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000001", "123456", "888888");
        HkusTestSupport.open(app, 2913, null);
        app.type("hkus_order_code", "00700");
        app.settle(1500);
        ListView found = (ListView) com.evtanix.plat.android.Ui.find(app.activity(), "hkus_search_list");
        found.performItemClick(found.getChildAt(0), 0, 0);
        app.settle(1500);
        app.type("hkus_order_amount", "100");
        app.tap("hkus_order_submit");
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("腾讯控股"));
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("委托已提交"));
        HkUsBook.Order o = HkusTestSupport.last(HkusTestSupport.hkus("700000001").orders);
        assertEquals("00700", o.code);
        assertEquals(100, o.shares);
        assertEquals(2, o.side);
    }

    @Test
    public void cancellingAWaitingOrder() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000002", "123456", "888888");
        HkUsBook.HkUsAccount a = HkusTestSupport.hkus("700000002");
        HkUsBook.Order waiting;
        synchronized (HkusTestSupport.book()) {
            for (HkUsBook.Order o : a.orders) {
                if (o.state == HkUsBook.WAITING) {
                    o.state = HkUsBook.CANCELLED;
                }
            }
            waiting = new HkUsBook.Order(9001, "AAPL", "苹果", 2, 999.00, 10, "US");
            a.orders.add(waiting);
        }
        HkusTestSupport.open(app, 2914, null);
        SwipeMenuListView list = HkusTestSupport.find(app, SwipeMenuListView.class);
        assertEquals(1, list.getAdapter().getCount());
        list.smoothOpenMenu(0);
        app.settle(300);
        android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(0);
        android.view.ViewGroup menu = (android.view.ViewGroup) row.getChildAt(1);
        menu.getChildAt(1).performClick();
        app.settle(1500);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("确定要撤销该委托吗"));
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("撤单成功"));
        assertEquals(HkUsBook.CANCELLED, waiting.state);
    }

    /** 改单: the waiting order's swipe menu modifies it; the server then holds the new amount. */
    @Test
    public void modifyingAWaitingOrder() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000002", "123456", "888888");
        HkUsBook.HkUsAccount a = HkusTestSupport.hkus("700000002");
        HkUsBook.Order waiting;
        synchronized (HkusTestSupport.book()) {
            for (HkUsBook.Order o : a.orders) {
                if (o.state == HkUsBook.WAITING) {
                    o.state = HkUsBook.CANCELLED;
                }
            }
            waiting = new HkUsBook.Order(9002, "AAPL", "苹果", 2, 999.00, 10, "US");
            a.orders.add(waiting);
        }
        HkusTestSupport.open(app, 2914, null);
        SwipeMenuListView list = HkusTestSupport.find(app, SwipeMenuListView.class);
        list.smoothOpenMenu(0);
        app.settle(300);
        ((android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        app.settle(1500);
        android.app.Dialog d = HkusTestSupport.dialog();
        ((android.widget.TextView) d.findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.contentcount)).setText("20");
        d.findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.ok_btn).performClick();
        app.settle(1500);
        for (int i = 0; i < 2 && waiting.shares != 20; i++) {
            HkusTestSupport.ok(app);
        }
        assertEquals(HkusTestSupport.message(), 20, waiting.shares);
    }

    /** 持仓 (2915): the holdings and the capital, with a waiting buy. */
    @Test
    public void holdingsAndCapital() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000002", "123456", "888888");
        HkUsBook.HkUsAccount a = HkusTestSupport.hkus("700000002");
        synchronized (HkusTestSupport.book()) {
            a.orders.add(new HkUsBook.Order(9003, "AAPL", "苹果", 1, 100.00, 10, "US"));
            a.cash -= 1000;
        }
        HkusTestSupport.open(app, 2915, null);
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("苹果"));
        // total assets count the cash that the waiting buy holds
        assertEquals(texts.toString(), value(texts, "可用资金(USD)") + 1000 + value(texts, "持仓市值(USD)"),
                value(texts, "总资产(USD)"), 0.005);
    }

    private static double value(java.util.List<String> texts, String label) {
        return Double.parseDouble(texts.get(texts.indexOf(label) + 1));
    }

    @Test
    public void changingThePassword() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000002", "123456", "888888");
        HkusTestSupport.open(app, 2916, null);
        app.type("hkus_pwd_old", "123456");
        app.type("hkus_pwd_new", "1234");
        app.type("hkus_pwd_confirm", "1234");
        app.tap("hkus_pwd_submit");
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("6位以上数字"));
        HkusTestSupport.ok(app);
        app.type("hkus_pwd_new", "246810");
        app.type("hkus_pwd_confirm", "246810");
        app.tap("hkus_pwd_submit");
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("交易密码修改成功"));
        HkUsBook.HkUsAccount a = HkusTestSupport.hkus("700000002");
        assertTrue(a.checkPassword("246810"));
        a.setPassword("123456");
    }

    @Test
    public void transferringOut() throws Exception {
        AppSupport app = HkusTestSupport.hkusLogin("700000002", "123456", "888888");
        HkUsBook.HkUsAccount a = HkusTestSupport.hkus("700000002");
        double before = a.cash;
        int transfers = a.transfers.size();
        HkusTestSupport.open(app, 2917, null);
        app.type("hkus_transfer_bank_account", "6222020200001234");
        app.type("hkus_transfer_amount", "100");
        app.type("hkus_transfer_password", "000000");
        app.tap("hkus_transfer_submit");
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("交易密码错误"));
        HkusTestSupport.ok(app);
        app.type("hkus_transfer_password", "123456");
        app.type("hkus_transfer_amount", "100");
        app.tap("hkus_transfer_submit");
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("尾号1234"));
        assertEquals(before - 100, a.cash, 0.001);
        assertEquals(transfers + 1, a.transfers.size());
        assertNotNull(a.transfers.get(transfers));
    }
}
