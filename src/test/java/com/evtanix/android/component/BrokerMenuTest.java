package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The broker pages (issue 25) from the start: the trading menu lists them (the broker config's
 * wtmenus), each opens from its entry and shows its own content.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrokerMenuTest {

    private static void shows(AppSupport app, String... texts) {
        for (String t : texts) {
            assertTrue(t + " in " + app.texts(), app.texts().contains(t));
        }
    }

    private static void hasView(AppSupport app, String id) {
        assertNotNull(id + " in " + app.texts(), Ui.find(app.activity(), id));
    }

    @Test
    public void menuOpensTheBrokerPagesTheHostAndTheHoldingsButtons() throws Exception {
        AppSupport app = BrokerSupport.tradingMenu(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        app.tap("积分商城");
        app.settle(1000);
        shows(app, "购物电子券50元");
        app.back();
        app.tap("华鑫持仓");
        app.settle(1000);
        shows(app, "浦发银行", "现金管理1号 XA0001");
        app.back();
        app.tap("理财中心");
        app.settle(1000);
        shows(app, "现金管理1号 XA0001");
        app.back();
        app.tap("华金首页");
        shows(app, "融资融券");
        BrokerSupport.tapRow(app, "网上营业厅");
        hasView(app, "huajin_hall_browser");
        app.back();
        app.tap("财通首页");
        shows(app, "基金理财");
        app.back();
        app.tap("长城首页");
        app.settle(1000);
        String index = ((TextView) Ui.find(app.activity(), "cc_index_1")).getText().toString();
        assertTrue(index, index.matches("(?s)\\S+指\\S*\n.+"));
        app.back();
        app.tap("营业网点");
        app.settle(1000);
        shows(app, "昆明北京路营业部");
        app.back();
        app.tap("公告");
        hasView(app, "guojin_notice_browser");
        app.back();
        app.tap("推荐好友");
        hasView(app, "recommend_send");
        app.back();
        app.tap("金汇金融");
        hasView(app, "jhjr_webview");
        app.back();

        // the trading host lists the same menu
        app.tap("委托菜单");
        WeituoSupport.tapRow(app, "当日委托");
        shows(app, "当日委托");
        app.back();

        // a holding's own buttons
        app.tap("menu_holdings");
        app.settle(1000);
        WeituoSupport.tapRow(app, "浦发银行");
        app.tap("chicang_fun_buy");
        app.settle(1000);
        assertEquals("600000", ((TextView) Ui.find(app.activity(), "stockcode_et")).getText().toString());
    }
}
