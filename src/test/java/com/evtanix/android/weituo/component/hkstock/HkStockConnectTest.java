package com.evtanix.android.weituo.component.hkstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evtanix.android.weituo.component.hkustrade.HkusTestSupport;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PrimaryConnection;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.HkUsBook;

/** 港股通 (HK Connect): the home with its rules and queries, an order, holdings, cancelling, voting and opening the permission. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HkStockConnectTest {

    @Before
    public void cashAsAtTheStart() throws Exception {
        WeituoSupport.cashAsListed();
    }

    @Test
    public void theHomeShowsTheQuotas() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000001", "123456");
        app.tap("港股通");
        app.settle(2000);
        assertEquals(3180, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().contains("亿"));
        assertTrue(app.texts().toString(), app.texts().contains("沪港通剩余额度"));
        app.tap("去了解");
        assertEquals(3319, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().toString().contains("增强限价盘"));
        app.back();
        app.tap("查询");
        app.tap("ggt_query_funds");
        String cash = String.format(java.util.Locale.ROOT, "%.2f", AppSupport.server().accounts().account("100000001").cash);
        WeituoSupport.until(app, () -> app.texts().contains(cash));
        assertEquals(3185, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().contains(cash));
        app.back();
        app.tap("ggt_buy_layout");
        app.settle(1500);
        assertEquals(3181, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
    }

    @Test
    public void buyingThroughTheConnect() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000001", "123456");
        HkusTestSupport.open(app, 3181, null);
        app.type("hk_stock_code", "00700");
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("腾讯控股"));
        app.type("hk_order_amount", "100");
        app.tap("hk_order_button");
        app.settle(1000);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("是否确认委托"));
        HkusTestSupport.ok(app);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("港股通委托已提交"));
        HkUsBook.Order o = HkusTestSupport.last(HkusTestSupport.book().ggtOf("100000001").orders);
        assertEquals("00700", o.code);
        assertEquals(100, o.shares);

        // 查询 (3185): the order is among the day's orders, and among its deals once filled
        HkusTestSupport.open(app, 3185, null);
        assertTrue(app.texts().toString(), app.texts().contains(String.valueOf(o.no)));
        app.tap("ggt_query_deals");
        WeituoSupport.until(app, () -> app.texts().contains("成交价格"));
        assertEquals(app.texts().toString(), o.state == HkUsBook.FILLED, app.texts().contains(String.valueOf(o.no)));
    }

    @Test
    public void anAccountWithoutThePermissionCannotOrder() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000002", "654321");
        HkusTestSupport.open(app, 3181, null);
        app.type("hk_stock_code", "00700");
        app.settle(2000);
        app.type("hk_order_amount", "100");
        app.tap("hk_order_button");
        app.settle(1000);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("尚未开通港股通交易权限"));
    }

    @Test
    public void holdings() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000001", "123456");
        HkusTestSupport.open(app, 3183, null);
        assertTrue(app.texts().toString(), app.texts().contains("腾讯控股"));
        assertTrue(app.texts().toString(), app.texts().contains("港股通市值(元)"));
        assertTrue(WeiTuoChicangStockListHKNew.getListView(HkusTestSupport.find(app, WeiTuoChicangStockListHKNew.class)).isFocusable());
    }

    @Test
    public void cancellingAnOrder() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000001", "123456");
        HkUsBook.GgtAccount g = HkusTestSupport.book().ggtOf("100000001");
        HkUsBook.Order waiting = new HkUsBook.Order(9101, "00700", "腾讯控股", 2, 900.0, 100, "HGT");
        synchronized (HkusTestSupport.book()) {
            for (HkUsBook.Order o : g.orders) {
                if (o.state == HkUsBook.WAITING) {
                    o.state = HkUsBook.CANCELLED;
                }
            }
            g.orders.add(waiting);
        }
        HkusTestSupport.open(app, 3184, null);
        android.widget.ListView list = (android.widget.ListView) com.evtanix.plat.android.Ui.find(app.activity(),
                "ggt_withdrawals_list");
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle(1000);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("9101"));
        HkusTestSupport.tapInDialog(app, R.id.dialog_button_ok);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("撤单成功"));
        assertEquals(HkUsBook.CANCELLED, waiting.state);
    }

    @Test
    public void cancelListTakesAnswersFromTheNetworkThread() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000001", "123456");
        HkusTestSupport.open(app, 3184, null);
        final WithDrawalsHK page = HkusTestSupport.find(app, WithDrawalsHK.class);
        ListView list = (ListView) Ui.find(app.activity(), "ggt_withdrawals_list");
        page.receive(WeituoSupport.orders("腾讯控股"));
        app.settle(300);
        assertEquals(1, list.getCount());

        // the next answers come on the network thread; the list is laid out before the UI thread's turn
        Ui.answerOffTheUiThread(list, () -> page.receive(WeituoSupport.orders("腾讯控股", "汇丰控股")));
        app.settle(300);
        assertEquals(2, list.getCount());
        Ui.answerOffTheUiThread(list, () -> page.receive(new MessageResponse(PrimaryConnection.REPLY_TEXT) {
            {
                count = WithDrawalsHK.TEXT_NO_ORDERS;
                url = "没有可撤委托;";
            }
        }));
        app.settle(300);
        assertEquals(0, list.getCount());
    }

    @Test
    public void voting() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000001", "123456");
        int votes = HkusTestSupport.book().ggtOf("100000001").votes.size();
        HkusTestSupport.open(app, 3331, null);
        app.type("tpsb_code", "00700");
        app.settle(1500);
        HKtpsb page = HkusTestSupport.find(app, HKtpsb.class);
        app.tap("tpsb_meeting");
        page.popupData.performItemClick(0);
        app.settle(300);
        app.type("tpsb_motion", "9");
        app.type("tpsb_for", "100");
        app.tap("tpsb_submit");
        app.settle(1000);
        assertEquals(votes, HkusTestSupport.book().ggtOf("100000001").votes.size());
        app.type("tpsb_motion", "1");
        app.type("tpsb_for", "100");
        app.tap("tpsb_submit");
        app.settle(1000);
        assertEquals(votes + 1, HkusTestSupport.book().ggtOf("100000001").votes.size());
    }

    @Test
    public void openingThePermission() throws Exception {
        AppSupport app = HkusTestSupport.tradeLogin("100000002", "654321");
        HkusTestSupport.open(app, 3320, null);
        app.tap("ggt_permission_open");
        app.settle(1500);
        WebView web = HkusTestSupport.find(app, WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        HkusTestSupport.find(app, CheckBox.class).setChecked(true);
        app.tap("ggt_agreement_confirm");
        app.settle(1000);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("签署成功"));
        HkusTestSupport.ok(app);
        app.tap("ggt_permission_open");
        app.settle(1000);
        assertTrue(HkusTestSupport.message(), HkusTestSupport.message().contains("开通成功"));
        assertTrue(HkusTestSupport.book().ggtOf("100000002").opened);
    }
}
