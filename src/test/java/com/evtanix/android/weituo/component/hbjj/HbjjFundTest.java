package com.evtanix.android.weituo.component.hbjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.FundBook;

/** Money funds: purchase with its confirmation, an unknown code, the order query and cancelling. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HbjjFundTest {

    @Test
    public void aPurchaseIsConfirmedThenCanBeCancelled() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundSupport.Cash cash = FundSupport.cash();
        FundSupport.open(app, 2988, 329, 4, null);
        FundSupport.find(app, hbJJjjsg.class);
        app.type("hbjj_code", "511880");
        app.settle(1500);
        assertEquals("银华日利", ((TextView) Ui.find(app.activity(), "hbjj_name")).getText().toString());
        app.type("hbjj_qty", "10");
        app.tap("hbjj_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("511880"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("511880", o.code);
        assertEquals(FundBook.WAITING, o.state);
        assertEquals(cash.plus(-1000.10), account.cash, 0.01);

        FundSupport.open(app, 2991, 334, 4, null);
        HbjjWtChedan page = FundSupport.find(app, HbjjWtChedan.class);
        int row = -1;
        for (int i = 0; page.model != null && i < page.model.rowCount; i++) {
            if (String.valueOf(o.id).equals(page.model.getValue(i, 2135))) {
                row = i;
            }
        }
        assertTrue("the order is listed", row >= 0);
        page.notifyItemClick(row);
        app.settle(1000);
        FundSupport.ok(app);
        app.settle(1000);
        if (o.state == FundBook.WAITING) {
            FundSupport.ok(app);
        }
        assertEquals(FundBook.CANCELLED, o.state);
        assertEquals(cash.plus(0), account.cash, 0.01);
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 2988, 329, 4, null);
        app.type("hbjj_code", "999999");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("货币基金代码不存在"));
    }

    @Test
    public void theOrdersAreQueried() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundBook.FundOrder o;
        synchronized (account) {
            account.cash -= 1000.10;
            o = account.funds.order("HBJJ", "申购", "511880", 1000.10, 100.01);
        }
        FundSupport.open(app, 2990, 333, 4, null);
        FundSupport.find(app, HbjjWtQuery.class);
        assertTrue(FundSupport.shown(app), app.texts().contains(String.valueOf(o.id)));
    }
}
