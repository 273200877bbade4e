package com.evtanix.android.component.xinan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.BrokerHandler;

/** XinAn cash service: open with a reserve or stop (3022) and redeem (3026); the form's and the server's rules. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SxzlXinanTest {

    private static void confirm(AppSupport app) {
        app.tap("btn_ok");
        WeituoSupport.tapInDialog(app, "ok_btn");
        app.settle(1500);
    }

    @Test
    public void opensWithReserveThenRedeems() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        BrokerHandler.CashService cash = broker.cashService(WeituoSupport.ACCOUNT);
        QuoteSupport.open(app, 3022, null);
        if (!cash.signed) {
            app.type("set_reserve_amount", "2000");
            confirm(app);
            assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("现金管理服务开通成功，保留额度2000元"));
            assertTrue(cash.signed);
            assertEquals(2000, cash.reserve);
        }
        int redemptions = cash.redemptions.size();
        QuoteSupport.open(app, 3026, null);
        app.type("sxzl_redemption_amount", "100");
        confirm(app);
        assertEquals(redemptions + 1, cash.redemptions.size());
        assertArrayEquals(new String[] {"100", "2"}, cash.redemptions.get(redemptions));
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("普通赎回100份已受理"));
    }

    @Test
    public void refusesBadReserveAndAsksForTheRiskTest() throws Exception {
        AppSupport app = WeituoSupport.loggedIn("100000002", "654321");
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        QuoteSupport.open(app, 3022, null);
        int before = AppSupport.server().requests().size();
        app.type("set_reserve_amount", "999");
        app.tap("btn_ok");
        assertTrue(WeituoSupport.dialogTexts().contains("保留额度格式有误"));
        assertEquals(before, AppSupport.server().requests().size());
        WeituoSupport.tapInDialog(app, "ok_btn");

        app.type("set_reserve_amount", "5000");
        confirm(app);
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("您尚未进行风险测评或测评已过期，是否现在进行风险测评？"));
        assertTrue(!broker.cashService("100000002").signed);
    }

    @Test
    public void stopsTheServiceOnlyWhenOpen() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler.CashService cash = AppSupport.server().handler(BrokerHandler.class).cashService(WeituoSupport.ACCOUNT);
        QuoteSupport.open(app, 3022, null);
        if (!cash.signed) {
            app.type("set_reserve_amount", "2000");
            confirm(app);
            WeituoSupport.tapInDialog(app, "ok_btn");
            app.settle(1500);
        }
        ((Spinner) Ui.find(app.activity(), "sxzl_spinner")).setSelection(1);
        app.settle(300);
        confirm(app);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("现金管理服务已关闭"));
        assertTrue(!cash.signed);
        WeituoSupport.tapInDialog(app, "ok_btn");
        app.settle(1500);

        ((Spinner) Ui.find(app.activity(), "sxzl_spinner")).setSelection(1);
        app.settle(300);
        confirm(app);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("您尚未开通现金管理服务"));
    }

    @Test
    public void redemptionRefusesBadSharesAndMoreThanHeld() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        BrokerHandler.CashService cash = broker.cashService(WeituoSupport.ACCOUNT);
        QuoteSupport.open(app, 3026, null);
        int before = AppSupport.server().requests().size();
        app.type("sxzl_redemption_amount", "1.5");
        app.tap("btn_ok");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("赎回份额格式有误"));
        assertEquals(before, AppSupport.server().requests().size());
        WeituoSupport.tapInDialog(app, "ok_btn");

        long held = broker.wealth(WeituoSupport.ACCOUNT).getOrDefault("XA0001", 0L);
        int redemptions = cash.redemptions.size();
        app.type("sxzl_redemption_amount", String.valueOf(held + 1));
        confirm(app);
        String refusal = cash.signed ? "可赎回份额不足，当前份额" + held : "您尚未开通现金管理服务";
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains(refusal));
        assertEquals(redemptions, cash.redemptions.size());
    }
}
