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

/**
 * After-hours business: splitting a graded fund's parent shares, and a fund that can't be split;
 * merging A and B shares, converting within a company (not across companies), and the fund info.
 */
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

    @Test
    public void aMergeTakesEqualAAndBShares() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.add("150018", 1000, 1.0);
            book.add("150019", 1000, 1.0);
        }
        FundSupport.open(app, 3460, 752, 4, null);
        FundSupport.find(app, JjphywJJHB.class);
        app.type("jjphyw_code", "150018");
        app.settle(1500);
        assertEquals("银华深证100", ((TextView) Ui.find(app.activity(), "jjphyw_name")).getText().toString());
        app.type("jjphyw_amount", "2000");
        app.tap("jjphyw_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合并份额：2000"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("合并", o.kind);
        assertEquals("161812", o.code);
        assertEquals(2000, o.amount, 0.001);
    }

    @Test
    public void sharesAreConvertedWithinACompany() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        double shares = book.shares("160106");
        assertTrue(shares >= 100);
        FundSupport.open(app, 3461, 758, 4, null);
        FundSupport.find(app, JjphywJJZH.class);
        app.type("jjphyw_code", "160106");
        app.settle(1500);
        app.type("jjphyw_code2", "20200");
        app.type("jjphyw_code2", "202001");
        app.settle(1500);
        assertEquals("南方稳健成长", ((TextView) Ui.find(app.activity(), "jjphyw_name2")).getText().toString());
        app.type("jjphyw_amount", "100");
        app.tap("jjphyw_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("转入：南方稳健成长"));
        FundSupport.ok(app);
        FundBook.FundOrder o = FundSupport.lastOrder();
        assertEquals("转换", o.kind);
        assertEquals("202001", o.target);
        assertEquals(100, o.amount, 0.001);
    }

    @Test
    public void theFundInfoListsTheAfterHoursFunds() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3458, 753, 4, null);
        FundSupport.find(app, JjphywJJXX.class);
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("银华稳进") && shown.contains("南方稳健成长"));
    }

    @Test
    public void aConversionToAnotherCompanysFundIsRefused() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        int orders = book.orders.size();
        FundSupport.open(app, 3461, 758, 4, null);
        app.type("jjphyw_code", "160106");
        app.settle(1500);
        app.type("jjphyw_code2", "11002");
        app.type("jjphyw_code2", "110022");
        app.settle(1500);
        app.type("jjphyw_amount", "100");
        app.tap("jjphyw_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("只能在同一基金公司的基金间转换"));
        assertEquals(orders, book.orders.size());
    }
}
