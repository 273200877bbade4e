package com.evtanix.android.weituo.component.jjphyw;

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

import server.FundBook;

/** After-hours business (issue 12): splitting a graded fund's parent shares, and a fund that can't be split. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JjphywFundTest {

    @Test
    public void aSplitIsConfirmedAndWaits() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        int orders = book.orders.size();
        FundSupport.open(app, 3459, 751, 4, null);
        FundSupport.find(app, JjphywJJFC.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("银华深证100"));
        app.type("jjphyw_code", "161812");
        app.settle(1500);
        assertEquals("银华深证100", ((TextView) Ui.find(app.activity(), "jjphyw_name")).getText().toString());
        app.type("jjphyw_amount", "2000");
        app.tap("jjphyw_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("分拆份额：2000"));
        FundSupport.ok(app);
        assertEquals(orders + 1, book.orders.size());
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("分拆", o.kind);
        assertEquals("161812", o.code);
        assertEquals(FundBook.WAITING, o.state);
    }

    @Test
    public void aFundWithoutGradesCannotBeSplit() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3459, 751, 4, null);
        app.type("jjphyw_code", "160106");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("该基金不能分拆"));
    }
}
