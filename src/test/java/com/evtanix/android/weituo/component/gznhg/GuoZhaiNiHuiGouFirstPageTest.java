package com.evtanix.android.weituo.component.gznhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * 国债逆回购 (4628, from the trading home's menu): the first visit shows the product introduction;
 * then the home shows the cash, 我要借出 lists the products, and a product opens its lending page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuoZhaiNiHuiGouFirstPageTest {

    @Test
    public void fromTheHomeToLending() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeSupport.open(app, 2601, null);
        app.tap("国债逆回购");
        com.evtanix.android.component.CommonBrowserLayout intro = OtherTradeSupport.find(app, com.evtanix.android.component.CommonBrowserLayout.class);
        // the introduction's page is loaded, under its title
        assertEquals("file:///android_asset/gznhg_intro.html", org.robolectric.Shadows.shadowOf(
                OtherTradeSupport.find(intro, android.webkit.WebView.class)).getLastLoadedUrl());
        assertTrue(app.texts().toString(), app.texts().contains("产品介绍"));
        app.back();
        app.settle(1500);
        GuoZhaiNiHuiGouFirstPage home = OtherTradeSupport.find(app, GuoZhaiNiHuiGouFirstPage.class);
        assertEquals(String.format("%.2f", OtherTradeSupport.account("100000001").cash),
                ((TextView) home.findViewById(R.id.dqkyzj)).getText().toString());
        app.tap("head_button");
        GZNHGShiWanTable products = OtherTradeSupport.find(app, GZNHGShiWanTable.class);
        ListView list = products.getListView();
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        app.settle(2000);
        GuoZhaiJiaoYiPage lending = OtherTradeSupport.find(app, GuoZhaiJiaoYiPage.class);
        assertTrue(((EditText) lending.findViewById(R.id.annual_yield_edit)).getText().length() > 0);
        // its 五档: GC001's rate (2.150) the best bid, levels in its step of 0.005, to three decimals
        com.evtanix.android.component.StockWDMMView book = lending.findViewById(R.id.five_buy_sale);
        assertEquals("2.160 2.150", book.getPriceAt(4) + " " + book.getPriceAt(5));
        // a Shanghai product is lent in steps of 100000 yuan
        EditText amount = lending.findViewById(R.id.borrow_money_edit);
        amount.setText("150000");
        app.tap("btn_jiechu");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("上海市场借出金额须为10万元的整数倍"));
        OtherTradeSupport.ok(app);
        amount.setText("100000");
        app.tap("btn_jiechu");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("借出金额：100000.00元"));
    }

    /** 撤单 lists the account's orders of today that still wait. */
    @Test
    public void cancellingFromTheHome() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000004", "445566");
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
        int waiting = 0;
        for (server.Accounts.Order o : OtherTradeSupport.account("100000004").orders) {
            String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date(o.time));
            waiting += o.state == 0 && day.equals(today) ? 1 : 0;
        }
        OtherTradeSupport.open(app, 2601, null);
        app.tap("国债逆回购");
        app.back();
        app.settle(1500);
        app.tap("bottom_button1");
        WithDrawalsContainer cancel = OtherTradeSupport.find(app, WithDrawalsContainer.class);
        assertEquals(waiting, WithDrawalsContainer.getCurrentPage(cancel).model.rowCount);
    }

    /**
     * 我要借出's second tab (深圳国债逆回购, 4641) lists the Shenzhen products; R-001 is lent there
     * by the Shenzhen rule. 查询 first shows its notice, whose one button (我知道了) opens the
     * query menu; 当日委托 there lists the loan (R-001, 1000 yuan).
     */
    @Test
    public void aLoanShowsInTodaysOrders() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        OtherTradeSupport.open(app, 2601, null);
        app.tap("国债逆回购");
        app.back();
        app.settle(1000);
        app.tap("head_button");
        app.tap("深圳国债逆回购");
        app.settle(1000);
        OtherTradeSupport.tapItem(app, "R-001");
        app.settle(1500);
        // 买1 of its 五档: R-001's rate
        assertEquals("2.120", ((com.evtanix.android.component.StockWDMMView) OtherTradeSupport.find(app, GuoZhaiJiaoYiPage.class)
                .findViewById(R.id.five_buy_sale)).getPriceAt(5));
        EditText amount = OtherTradeSupport.find(app, GuoZhaiJiaoYiPage.class).findViewById(R.id.borrow_money_edit);
        amount.setText("1500");
        app.tap("btn_jiechu");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("深圳市场借出金额须为1000元的整数倍"));
        OtherTradeSupport.ok(app);
        amount.setText("1000");
        app.tap("btn_jiechu");
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("借出成功"));
        OtherTradeSupport.ok(app);
        app.back();
        app.back();
        app.settle(1000);
        app.tap("bottom_button2");
        TextView button = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn);
        assertTrue(button.isShown() && "我知道了".equals(button.getText().toString()));
        button.performClick();
        app.settle(1000);
        OtherTradeSupport.tapItem(app, "当日委托");
        String[][] rows = com.evtanix.android.weituo.component.TodayWeituo.getStringTable(
                OtherTradeSupport.find(app, com.evtanix.android.weituo.component.TodayWeituo.class));
        assertTrue(java.util.Arrays.deepToString(rows), java.util.Arrays.deepToString(rows).contains("131810"));
    }
}
