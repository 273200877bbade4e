package com.evtanix.android.weituo.component.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.FundBook;

/** OTC products (issue 12): the product list, the holdings, and cancelling a waiting order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OtcProductTest {

    @Test
    public void theProductsAndTheHoldingsAreListed() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        assertEquals(4, products.ta.tableData.rows.size());
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("稳健收益凭证1号"));

        FundSupport.open(app, 3644, 844, 4, null);
        FundSupport.find(app, OTCCC.class);
        shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("月月盈收益凭证"));
    }

    @Test
    public void aProductIsBoughtFromItsDetails() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        synchronized (account) {
            account.funds.accounts.add("C1");
        }
        double cash = account.cash;
        FundSupport.register(3643, 843, 5);
        FundSupport.register(3649, 847, 6);
        FundSupport.open(app, 3642, 842, 4, null);
        OTCCPLB products = FundSupport.find(app, OTCCPLB.class);
        int row = -1;
        for (int i = 0; i < products.ta.tableData.rows.size(); i++) {
            if ("TA0001".equals(products.ta.tableData.getValue(i, 2606))) {
                row = i;
            }
        }
        assertTrue("TA0001 is listed", row >= 0);
        ListView list = (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list);
        FundSupport.tapRow(app, list, row);
        FundSupport.find(app, OTCCPXQ.class);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("您可以购买该产品"));
        FundSupport.ok(app);
        FundSupport.find(app, OTCRg.class);
        app.type("otc_rg_amount", "100000");
        app.tap("otc_rg_submit");
        app.settle(1000);
        FundSupport.ok(app);
        app.settle(1000);
        if (!FundSupport.dialogText().contains("合同编号")) {
            FundSupport.ok(app);
        }
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("TA0001", o.code);
        assertEquals(100000, o.amount, 0.001);
        assertEquals(cash - 100000, account.cash, 0.01);
    }

    @Test
    public void aWaitingOrderIsCancelledAndTheCashComesBack() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        Accounts.Account account = FundSupport.account();
        FundBook.FundOrder o;
        synchronized (account) {
            account.cash -= 10000;
            o = account.funds.order("OTC", "申购", "SA0001", 10000, 1.0);
        }
        double cash = account.cash;
        FundSupport.open(app, 3645, 846, 4, null);
        OTCCD page = FundSupport.find(app, OTCCD.class);
        int row = -1;
        for (int i = 0; i < page.ta.tableData.rows.size(); i++) {
            if (String.valueOf(o.id).equals(page.ta.tableData.getValue(i, 2135))) {
                row = i;
            }
        }
        assertTrue("the order is listed", row >= 0);
        ListView list = (ListView) app.activity().findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.otc_list);
        FundSupport.tapRow(app, list, row);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("是否撤销该委托"));
        FundSupport.ok(app);
        assertEquals(FundBook.CANCELLED, o.state);
        assertEquals(cash + 10000, account.cash, 0.01);
    }
}
