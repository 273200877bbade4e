package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.LoanBook;

/** 按股数借款 (3402): the shares and amount typed for a stock become an order of those shares. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicroLoanByNumTest {

    @Test
    public void borrowingBySharesSendsAnOrderOfThoseShares() throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3402, null);
        MicroLoanByNum page = LoanTestSupport.find(app, MicroLoanByNum.class);
        ListView list = (ListView) page.findViewById(R.id.microloan_product_list);
        View row = (View) LoanTestSupport.withText(list, "000001  平安银行").getParent().getParent();
        row.findViewById(R.id.tv_pledge_amount).performClick();
        View input = LoanTestSupport.dialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.microloan_bynum_input_shares)).setText("500");
        ((EditText) input.findViewById(R.id.microloan_bynum_input_money)).setText("2000");
        LoanTestSupport.ok(app);
        // the total pledged shares: the shares chosen, not the holding
        assertEquals("500.00", ((TextView) page.findViewById(R.id.microloan_bynum_shares)).getText().toString());
        int before = LoanTestSupport.book("100000001").orders.size();
        page.findViewById(R.id.microloan_submit).performClick();
        app.settle(1000);
        LoanTestSupport.ok(app);
        String summary = LoanTestSupport.message();
        assertTrue(summary, summary.startsWith("成功1条"));
        LoanBook book = LoanTestSupport.book("100000001");
        assertEquals(before + 1, book.orders.size());
        LoanBook.LoanOrder order = book.orders.get(book.orders.size() - 1);
        assertEquals("000001", order.code);
        assertEquals(500, order.shares);
        assertEquals(2000.0, order.amount, 0.001);
    }

    @Test
    public void sharesBeyondWhatTheStockHasCannotBeConfirmed() throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3402, null);
        MicroLoanByNum page = LoanTestSupport.find(app, MicroLoanByNum.class);
        ListView list = (ListView) page.findViewById(R.id.microloan_product_list);
        View row = (View) LoanTestSupport.withText(list, "000001  平安银行").getParent().getParent();
        row.findViewById(R.id.tv_pledge_amount).performClick();
        View input = LoanTestSupport.dialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.microloan_bynum_input_shares)).setText("999999");
        assertEquals(View.VISIBLE, input.findViewById(R.id.microloan_bynum_input_warning).getVisibility());
        LoanTestSupport.ok(app);
        assertEquals(0, MicroLoanByNum.getSelectedCount(page));
    }
}
