package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.LoanBook;

/** 借款 (3401): borrowing against a pledged stock makes an order the server keeps until it is settled. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicroLoanTest {

    /** Ticks the 浦发银行 row, types the amount and confirms; returns the summary shown. */
    private static String borrow(AppSupport app, String amount) {
        MicroLoan page = LoanTestSupport.find(app, MicroLoan.class);
        ListView list = (ListView) page.findViewById(R.id.microloan_product_list);
        View row = LoanTestSupport.withText(list, "600000 浦发银行");
        row = (View) row.getParent().getParent();
        ((CheckBox) row.findViewById(R.id.check)).performClick();
        app.settle(1500);
        row.findViewById(R.id.loan_title_jkje).performClick();
        LoanTestSupport.typeInDialog(amount);
        LoanTestSupport.ok(app);
        page.findViewById(R.id.microloan_submit).performClick();
        app.settle(1000);
        LoanTestSupport.ok(app);
        return LoanTestSupport.message();
    }

    @Test
    public void borrowingSendsAnOrder() throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        // the trading menu's 股票质押 (3418): back returns to the trading home
        LoanTestSupport.open(app, 3418, null);
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("退出交易"));
        LoanTestSupport.open(app, 3401, null);
        // 股东账户 shows the account that logged in (the order carries it, ctrl 36751)
        assertEquals("100000001", LoanTestSupport.find(app, MicroLoan.class).accountBox.getSelectedItem());
        int before = LoanTestSupport.book("100000001").orders.size();
        String summary = borrow(app, "1000");
        assertTrue(summary, summary.startsWith("成功1条"));
        LoanBook book = LoanTestSupport.book("100000001");
        assertEquals(before + 1, book.orders.size());
        LoanBook.LoanOrder order = book.orders.get(book.orders.size() - 1);
        assertEquals(LoanBook.BORROW, order.kind);
        assertEquals("600000", order.code);
        assertEquals(1000.0, order.amount, 0.001);
        assertEquals(0, order.shares % 100);
        double pledgePrice = AppSupport.server().market().stock("600000").price() * 0.5;
        assertTrue(order.shares * pledgePrice > 900 && (order.shares - 100) * pledgePrice < 1100);
        assertEquals(LoanBook.WAITING, order.state);
    }

    @Test
    public void aLoanBelowTheSmallestIsRefused() throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3401, null);
        int before = LoanTestSupport.book("100000001").orders.size();
        String summary = borrow(app, "500");
        assertTrue(summary, summary.startsWith("成功0条   失败1条"));
        assertTrue(summary, summary.contains("借款金额不能低于1000.00元"));
        assertEquals(before, LoanTestSupport.book("100000001").orders.size());
    }
}
