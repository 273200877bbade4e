package com.evtanix.android.component.qs.wanlian.fjjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/** Graded funds on the exchange (Wanlian, issue 12): a split of parent shares; an odd amount is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FjjjSplitMergeTest {

    @Test
    public void parentSharesAreSplitAfterConfirming() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double parent = book.shares("161812");
        assertTrue(parent >= 1000);
        FundSupport.open(app, 3936, 946, 4, null);
        FundSupport.find(app, FjjjFenChaiHeBing.class);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("银华深证100"));
        app.type("fjjj_amount", "1000");
        app.tap("fjjj_commit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆份额"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆委托已提交"));
        assertEquals(parent - 1000, book.shares("161812"), 0.001);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("FJJJ", o.business);
        assertEquals("分拆", o.kind);
    }

    @Test
    public void anOddAmountIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double parent = book.shares("161812");
        FundSupport.open(app, 3936, 946, 4, null);
        app.type("fjjj_code", "161812");
        app.settle(1500);
        app.type("fjjj_amount", "999");
        app.tap("fjjj_commit");
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆份额须为2的整数倍"));
        assertEquals(parent, book.shares("161812"), 0.001);
    }
}
