package com.evtanix.android.weituo.component.cnjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.FundBook;

/** On-exchange funds (issue 12): subscription ("RG") with its confirmation, and a risk-5 fund's warning. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CnjjFundTest {

    @Test
    public void aSubscriptionIsConfirmedAndWaits() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        double cash = account.cash;
        FundSupport.open(app, 3032, 309, 4, new RuntimeParam(0, "RG"));
        FundSupport.find(app, CNJJjjsg.class);
        app.type("lof_fund_code", "161005");
        app.settle(1500);
        assertEquals("富国天惠LOF", ((TextView) Ui.find(app.activity(), "lof_fund_name")).getText().toString());
        app.type("lof_amount", "2000");
        app.tap("lof_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("认购"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("认购", o.kind);
        assertEquals("161005", o.code);
        assertEquals(cash - 2000, account.cash, 0.01);
    }

    @Test
    public void aHighRiskFundAsksForTheWarningToBeAccepted() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        int orders = FundSupport.book().orders.size();
        FundSupport.open(app, 3031, 309, 4, null);
        app.type("lof_fund_code", "163402");
        app.settle(1500);
        app.type("lof_amount", "1000");
        app.tap("lof_submit");
        app.settle(1000);
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("高风险"));
        assertEquals(orders, FundSupport.book().orders.size());
        FundSupport.ok(app);
        assertEquals(orders + 1, FundSupport.book().orders.size());
        assertEquals("163402", FundSupport.lastOrder().code);
    }
}
