package com.evtanix.android.component.zheshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Zheshang new stocks: today's list and a stock's page (7324/7325) into the buy order (2607), listed
 * in 当日委托 (2610), the calendar (7326), the quota (7323).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZheshangNewStockTest {

    @Test
    public void todaysStockOpensItsSubscriptionPage() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7324, null);
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("今日可申购新股4只"));
        BrokerSupport.tapRow(app, "国际复材");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("301526") && app.texts().contains("2.66")
                && app.texts().contains("98000"));
        app.tap("newstock_info_purchase");
        app.settle(1500);
        assertEquals("301526", ((TextView) Ui.find(app.activity(), "stockcode_et")).getText().toString());
        // the stock is the buy page's only: 卖出 doesn't look it up and refuse it
        assertTrue(WeituoSupport.dialog() == null || !WeituoSupport.dialogTexts().toString().contains("证券代码不存在"));
        // the subscription goes through and is listed with today's orders
        app.type("amount_et", "500");
        app.tap("btn_transaction");
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().toString().contains("申购委托已提交"));
        QuoteSupport.open(app, 2610, null);
        assertTrue(app.texts().toString(), app.texts().contains("国际复材") && app.texts().contains("已申购"));

        QuoteSupport.open(app, 7326, null);
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("滇池新材") && app.texts().contains("2024-05-09"));
    }

    @Test
    public void quotaFollowsTheHoldings() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        int before = AppSupport.server().requests().size();
        QuoteSupport.open(app, 7323, null);
        // the menu asks nothing when it shows; its quota item asks once
        assertEquals(0, AppSupport.server().requests().stream().skip(before).filter(r -> r.pageId == 21301).count());
        BrokerSupport.tapRow(app, "申购额度查询");
        app.settle(1500);
        assertEquals(1, AppSupport.server().requests().stream().skip(before).filter(r -> r.pageId == 21301).count());
        String shown = WeituoSupport.dialogTexts().toString();
        assertTrue(shown, shown.contains("沪市申购额度：") && shown.contains("深市申购额度："));
    }
}
