package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OptionBook;

/** 撤单 on the order page (3616/22025, 22026): a waiting order is cancelled, then all of them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionCheDanListTest {

    /** Picks a contract and buys it to open at a price far below the market: the order waits. */
    private static void waitingOrder(AppSupport app, final StockOptionTransaction form) {
        OptionTestSupport.pickContract(app, "50ETF", 1, 1);
        OptionTestSupport.until(app, () -> StockOptionTransaction.getPriceEdit(form).length() > 0);
        StockOptionTransaction.getPriceEdit(form).setText("0.0001");
        app.type("stock_option_amount", "1");
        app.tap("stock_option_first_action");
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("委托已提交"));
        OptionTestSupport.ok(app);
    }

    private static long waiting(OptionBook book) {
        return book.orders.stream().filter(o -> o.state == OptionBook.WAITING).count();
    }

    @Test
    public void waitingOrdersAreCancelledOneAndAll() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 3616, null);
        final StockOptionTransaction form = OptionTestSupport.find(app, StockOptionTransaction.class);
        OptionBook book = OptionTestSupport.book();
        waitingOrder(app, form);
        OptionBook.Order order = book.orders.get(book.orders.size() - 1);
        assertEquals(OptionBook.WAITING, order.state);

        app.tap("view_chedan_click");
        final StockOptionCheDanList list = OptionTestSupport.find(app, StockOptionCheDanList.class);
        OptionTestSupport.until(app, () -> StockOptionCheDanList.getListView(list).getChildCount() > 0);
        View row = StockOptionCheDanList.getListView(list).getChildAt(0);
        row.performClick();
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("确定撤销该委托吗"));
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已撤销"));
        assertEquals(OptionBook.CANCELLED, order.state);
        OptionTestSupport.ok(app);

        app.tap("view_chicang_click");
        waitingOrder(app, form);
        waitingOrder(app, form);
        assertTrue(waiting(book) >= 2);
        app.tap("view_chedan_click");
        OptionTestSupport.until(app, () -> StockOptionCheDanList.getCancelAllView(list).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.chedan_all).performClick();
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("笔委托"));
        assertEquals(0, waiting(book));
        OptionTestSupport.ok(app);
        OptionTestSupport.until(app, () -> StockOptionCheDanList.getListView(list).getChildCount() == 0);
        assertEquals(0, StockOptionCheDanList.getListView(list).getChildCount());
        assertEquals(View.GONE, StockOptionCheDanList.getCancelAllView(list).getVisibility());
    }
}
