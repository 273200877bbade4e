package com.evtanix.android.weituo.component.xsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OtherTradeBook;

/**
 * 新三板 (2950): a fixed-price sell of a NEEQ holding fills at once and shows in 当日委托 (2960);
 * amounts that are no multiple of 1000 and 成交确认 without an agreement number are refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XinSBTransactionTest {

    @Test
    public void aFixedPriceSell() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeBook book = OtherTradeSupport.book("100000001");
        long shares = book.neeqHoldings.get("430047").shares;
        OtherTradeSupport.open(app, 2950, null);
        OtherTradeSupport.tapItem(app, "定价卖出");
        app.type("xinsb_stockcode_et", "430047");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("诺思兰德"));
        app.type("xinsb_price_et", "12.00");
        app.type("xinsb_amount_et", "1500");
        app.tap("xinsb_confirm_btn");
        assertTrue(OtherTradeSupport.message().contains("委托数量须为1000股的整数倍"));
        OtherTradeSupport.ok(app);
        app.type("xinsb_amount_et", "1000");
        assertTrue(app.texts().contains("￥12,000.00"));
        app.tap("xinsb_confirm_btn");
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("定价卖出委托已提交"));
        assertEquals(shares - 1000, book.neeqHoldings.get("430047").shares);
        OtherTradeSupport.open(app, 2960, null);
        assertEquals("已成", OtherTradeSupport.find(app, XinSBTodayWeiTuo.class).model.getValue(0, 2105));

        OtherTradeSupport.open(app, 2955, null);
        app.type("xinsb_stockcode_et", "830799");
        app.settle(1500);
        app.type("xinsb_price_et", "28.00");
        app.type("xinsb_amount_et", "1000");
        app.type("xinsb_seat_et", "123456");
        app.tap("xinsb_confirm_btn");
        assertTrue(OtherTradeSupport.message().contains("请输入约定号"));
    }

    /** The holdings below the form list the book's NEEQ holdings; a tap on one fills its code. */
    @Test
    public void theHoldingsBelowTheForm() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeBook book = OtherTradeSupport.book("100000001");
        OtherTradeSupport.open(app, 2950, null);
        OtherTradeSupport.tapItem(app, "定价卖出");
        XinSBChicangList holdings = OtherTradeSupport.find(app, XinSBChicangList.class);
        assertEquals(book.neeqHoldings.size(), holdings.model.rowCount);
        int row = -1;
        for (int i = 0; i < holdings.model.rowCount; i++) {
            if ("430047".equals(holdings.model.getValue(i, 2102))) {
                row = i;
            }
        }
        assertEquals(String.valueOf(book.neeqHoldings.get("430047").shares), holdings.model.getValue(row, 2124));
        android.widget.ListView list = holdings.findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.dragable_listview);
        list.performItemClick(null, row, row);
        app.settle(1500);
        XinSBTransaction form = OtherTradeSupport.find(app, XinSBTransaction.class);
        assertEquals("430047", XinSBTransaction.getStockCodeInput(form).getText().toString());
    }
}
