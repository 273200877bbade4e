package com.evtanix.android.weituo.component.yywt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.OtherTradeBook;

/**
 * 预约委托 (2940 → 2941 预约买入): a buy booked for today is sent as an ordinary order when the
 * bookings are listed; a buy that is no whole lot is refused on the page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderTransactionTest {

    @Test
    public void aBookingSentOnItsDay() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        Accounts.Account a = OtherTradeSupport.account("100000002");
        int orders = a.orders.size();
        OtherTradeSupport.open(app, 2940, null);
        OtherTradeSupport.tapItem(app, "预约买入");
        app.type("yywt_stockcode_et", "600000");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        app.type("yywt_price_et", "9.50");
        app.type("yywt_amount_et", "150");
        app.tap("yywt_submit_btn");
        assertTrue(OtherTradeSupport.message().contains("买入数量必须为100股的整数倍"));
        OtherTradeSupport.ok(app);
        app.type("yywt_amount_et", "100");
        app.tap("yywt_submit_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("预约委托已受理"));
        OtherTradeSupport.ok(app);
        OtherTradeBook.Booking booking = OtherTradeSupport.book("100000002").bookings.get(0);
        assertTrue(booking.state, booking.state.startsWith("已发送"));
        assertEquals(orders + 1, a.orders.size());
        OrderTransaction page = OtherTradeSupport.find(app, OrderTransaction.class);
        assertEquals(booking.state, page.model.getValue(0, 2105));
    }

    /** A buy booked for tomorrow waits in the list; a tap on it cancels it after the question. */
    @Test
    public void aBookingForTomorrowCancelled() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000004", "445566");
        OtherTradeSupport.open(app, 2940, null);
        OtherTradeSupport.tapItem(app, "预约买入");
        app.type("yywt_stockcode_et", "600000");
        app.settle(1500);
        app.type("yywt_price_et", "9.50");
        app.type("yywt_amount_et", "100");
        app.tap("yywt_date_tv");
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).updateDate(
                tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH),
                tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        OtherTradeSupport.ok(app);
        app.tap("yywt_submit_btn");
        OtherTradeSupport.ok(app);
        java.util.List<OtherTradeBook.Booking> bookings = OtherTradeSupport.book("100000004").bookings;
        OtherTradeBook.Booking booking = bookings.get(bookings.size() - 1);
        assertEquals("待发送", booking.state);
        OrderTransaction page = OtherTradeSupport.find(app, OrderTransaction.class);
        int row = -1;
        for (int i = 0; i < page.model.rowCount; i++) {
            row = String.valueOf(booking.id).equals(page.model.getValue(i, 2135)) ? i : row;
        }
        ((android.widget.ListView) page.findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.dragable_listview))
                .performItemClick(null, row, row);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("确定撤销预约委托 " + booking.id));
        OtherTradeSupport.ok(app);
        assertEquals("已撤销", booking.state);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("已撤销"));
    }
}
