package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.StubServer;
import server.WeituoAllocationHandler;

/**
 * 资金调拨 and 股份调拨: cash and shares move from the trading account to its
 * secondary account, reached from the trading home's menu; the forms' checks refuse bad input.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZjAllocationTest {

    @Test
    public void cashMovesToTheSecondaryAccountAndAnEmptyAmountIsRefused() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        StubServer server = AppSupport.server();
        Accounts.Account account = server.accounts().account(WeituoSupport.ACCOUNT);
        WeituoAllocationHandler allocation = server.handler(WeituoAllocationHandler.class);
        WeituoSupport.open(app, 2601, null);
        app.tap("资金调拨");
        app.settle(1500);
        assertNotNull(app.texts().toString(), Ui.find(app.activity(), "zjdb_submit"));
        assertTrue(app.texts().toString(), app.texts().contains("辅助资金账户"));

        app.tap("zjdb_submit");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("请输入调拨金额"));
        WeituoSupport.tapInDialog(app, "ok_btn");

        double cash = account.cash;
        double subCash = allocation.subCash(account);
        app.type("zjdb_amount", "1000");
        app.tap("zjdb_submit");
        app.settle(1000);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().get(0).equals("资金调拨"));
        WeituoSupport.tapInDialog(app, "dialog_button_ok");
        assertEquals(cash - 1000, account.cash, 0.001);
        assertEquals(subCash + 1000, allocation.subCash(account), 0.001);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("资金调拨成功，调拨金额：1000.00"));
    }

    @Test
    public void sharesMoveToTheSecondaryAccountUpToWhatIsHeld() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        StubServer server = AppSupport.server();
        Accounts.Account account = server.accounts().account(WeituoSupport.ACCOUNT);
        WeituoAllocationHandler allocation = server.handler(WeituoAllocationHandler.class);
        long held = account.holdings.get("000001").shares;
        long moved = allocation.subShares(account, "000001");
        WeituoSupport.open(app, 3065, null);
        app.type("gfdb_code", "000001");
        app.settle(1500);
        assertEquals("平安银行", ((TextView) Ui.find(app.activity(), "gfdb_name")).getText().toString());
        assertEquals(Long.toString(held), ((TextView) Ui.find(app.activity(), "gfdb_amount")).getText().toString());

        app.type("gfdb_quantity", Long.toString(held + 100));
        app.tap("gfdb_submit");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("调拨数量超过可调拨数量"));
        WeituoSupport.tapInDialog(app, "ok_btn");

        app.type("gfdb_quantity", "100");
        app.tap("gfdb_submit");
        app.settle(1000);
        WeituoSupport.tapInDialog(app, "dialog_button_ok");
        assertEquals(held - 100, account.holdings.get("000001").shares);
        assertEquals(moved + 100, allocation.subShares(account, "000001"));
        assertTrue(app.texts().toString(), app.texts().contains(WeituoSupport.ACCOUNT + "01"));
    }
}
