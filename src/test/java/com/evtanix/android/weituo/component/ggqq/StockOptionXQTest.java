package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.StockOptionRow;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.Accounts;
import server.OptionBook;

/** 行权 (3606): a call held is exercised (the strike paid, the underlying received); too many contracts are refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionXQTest {

    static final String CALL = "510050C02450";

    @Test
    public void exerciseACallPicksItFromThePositions() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 3606, null);
        final StockOptionXQ xq = OptionTestSupport.find(app, StockOptionXQ.class);
        final StockOptionQueryStockList list = StockOptionXQ.getPositionList(xq);
        OptionTestSupport.until(app, () -> StockOptionQueryStockList.getAdapter(list).getCount() > 0);
        List<StockOptionRow> rows = StockOptionQueryStockList.getAdapter(list).getRows();
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (CALL.equals(rows.get(i).getValue(3950))) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        StockOptionQueryStockList.getListView(list).performItemClick(null, row, row);
        OptionTestSupport.until(app, () -> StockOptionXQ.getContractInfo(xq) != null);
        assertEquals(CALL, StockOptionXQ.getCodeEdit(xq).getText().toString());
        OptionBook book = OptionTestSupport.book();
        long held = book.position(CALL, OptionBook.LONG).qty;
        assertEquals(String.valueOf(held), StockOptionXQ.getAvailableView(xq).getText().toString());

        app.type("xq_amount", String.valueOf(held + 1));
        app.tap("xq_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("可行权数量不足"));
        OptionTestSupport.ok(app);

        Accounts.Account account = OptionTestSupport.account();
        long shares = account.holdings.get("510050").shares;
        double cash = book.cash;
        app.type("xq_amount", "1");
        assertTrue(StockOptionXQ.getTotalAmountView(xq).getText().toString(),
                StockOptionXQ.getTotalAmountView(xq).getText().toString().contains("24,500.00"));
        app.tap("xq_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("应付资金：24500.00元"));
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("行权申请已提交"));
        assertEquals(held - 1, book.position(CALL, OptionBook.LONG).qty);
        assertEquals(shares + 10000, account.holdings.get("510050").shares);
        assertEquals(cash - 24500, book.cash, 0.001);
        OptionTestSupport.ok(app);
        assertEquals("", StockOptionXQ.getAmountEdit(xq).getText().toString());
    }
}
