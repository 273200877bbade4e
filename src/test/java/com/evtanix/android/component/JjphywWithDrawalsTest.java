package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/** After-hours business (盘后业务): a waiting split is cancelled from the menu's 撤单 page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JjphywWithDrawalsTest {

    @Test
    public void aWaitingSplitIsCancelledAndItsSharesComeBack() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        FundSupport.open(app, 3459, 751, 4, null);
        app.type("jjphyw_code", "161812");
        app.settle(1500);
        app.type("jjphyw_amount", "2000");
        app.tap("jjphyw_submit");
        app.settle(1000);
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("分拆", o.kind);
        FundSupport.Shares shares = FundSupport.shares("161812");

        FundSupport.open(app, 3457, 757, 3, null);
        WeituoSupport.tapRow(app, "撤单");
        ListView list = (ListView) Ui.find(app.activity(), "dragable_listview");
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains(Integer.toString(o.id)));
        FundSupport.tapRow(app, list, 0);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合同编号：" + o.id));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("撤单成功"));
        assertEquals(FundBook.CANCELLED, o.state);
        assertEquals(shares.plus(2000), book.shares("161812"), 0.001);
    }
}
