package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The queries of A-share trading: new shares, rights issues, the query menu and the help. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoQueryTest {

    @Test
    public void newShareQuotaFollowsTheHoldings() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 3063, new RuntimeParam(5, 3058));
        assertTrue(app.texts().toString(), app.texts().contains("上海A股"));
        // 新股申购's 今日新股 (3063 with 3060): the title bar shows the title the page takes from its parameter
        WeituoSupport.open(app, 3054, null);
        WeituoSupport.tapRow(app, "今日新股");
        assertTrue(app.texts().toString(), app.texts().contains("今日新股"));
        WeituoSupport.open(app, 3913, null);
        assertTrue(app.texts().toString(), app.texts().contains("10配3"));
    }

    /** The credit new-share query (3063 with 3059) asks page 20455, as the page inflated for credit does. */
    @Test
    public void creditNewShareQueryAsksItsPage() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        int before = AppSupport.server().requests().size();
        WeituoSupport.open(app, 3063, new RuntimeParam(5, 3059));
        assertTrue(AppSupport.server().requests().stream().skip(before).anyMatch(r -> r.frameId == 3059 && r.pageId == 20455));
    }

    /** Subscribes on the form (3848) with the confirmation; the answer is shown. */
    private static void subscribe(AppSupport app, String code, String amount) {
        app.type("xgsg_code", code);
        app.settle(1500);
        app.type("xgsg_amount", amount);
        app.tap("xgsg_commit");
        ((AlertDialog) WeituoSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1500);
    }

    @Test
    public void aSubscriptionGetsAllotmentNumbersOnceADay() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 3848, null);
        WeituoSupport.tapRow(app, "732166  华康申购  18.56");
        assertTrue(app.texts().toString(), app.texts().contains("华康申购"));
        subscribe(app, "732166", "1000");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().toString().contains("起始配号"));
        WeituoSupport.tapInDialog(app, "ok_btn");

        subscribe(app, "732166", "1000");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("同一新股只能申购一次"));
        WeituoSupport.tapInDialog(app, "ok_btn");

        WeituoSupport.open(app, 3009, null);
        assertTrue(app.texts().toString(), app.texts().contains("732166"));
    }

    @Test
    public void queryMenuOpensTheQueries() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 2698, null);
        assertTrue(app.texts().toString(), app.texts().contains("委托与成交"));
        WeituoSupport.tapRow(app, "历史委托");
        assertTrue(app.texts().toString(), app.texts().contains("操作/状态"));
        WeituoSupport.open(app, 2660, null);
        assertTrue(app.texts().toString(), app.texts().contains("交易时间"));
    }

    /**
     * 配号中签查询 of the trading menu (3006 → 3005) lists a subscription of 新股申购（市值） (3846,
     * 12 allotment numbers) under 中签 with its lots won, beside the account's lot won three days
     * before (data/othertrade.txt), and under 配号.
     */
    @Test
    public void winningLotsAreListedOnTheirTab() throws Exception {
        AppSupport app = WeituoSupport.loggedIn("100000004", "445566");
        WeituoSupport.open(app, 3846, new RuntimeParam(1, new com.evtanix.optimize.StockInfo("华康申购", "732166")));
        app.settle(1500);
        app.type("xgsg_volumn_et", "12000");
        app.tap("xgsg_apply_btn");
        app.settle(1500);
        WeituoSupport.tapInDialog(app, "ok_btn");
        WeituoSupport.open(app, 2601, null);
        int before = AppSupport.server().requests().size();
        app.tap("配号中签查询");
        app.settle(1500);
        // one showing asks once: 中签 only
        assertEquals(1, AppSupport.server().requests().stream().skip(before).filter(r -> r.frameId == 2685).count());
        assertTrue(app.texts().toString(), app.texts().contains("中签数量") && app.texts().contains("732166")
                && !app.texts().contains("没有查询到相关记录")
                && app.texts().contains("云溪材料"));
        app.tap("rbPeiHao");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("起始配号") && app.texts().contains("732166"));
    }
}
