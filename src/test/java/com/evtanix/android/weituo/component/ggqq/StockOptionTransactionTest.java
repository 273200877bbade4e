package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OptionBook;

/** 期权交易 (3616): a contract picked from the option chain is bought to open; the form's and the server's checks. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionTransactionTest {

    static final String CONTRACT = "510050C12450";

    @Test
    public void buyToOpenAContractPickedFromTheChain() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 3616, null);
        final StockOptionTransaction form = OptionTestSupport.find(app, StockOptionTransaction.class);
        OptionTestSupport.pickContract(app, "50ETF", 1, 2);
        assertEquals(CONTRACT, StockOptionTransaction.getStockInfo(form).stockCode);
        OptionTestSupport.until(app, () -> StockOptionTransaction.getPriceEdit(form).length() > 0
                && !"--".equals(StockOptionTransaction.getFirstAvailable(form).getText().toString()));
        assertEquals("1", StockOptionTransaction.getAmountEdit(form).getText().toString());

        OptionBook book = OptionTestSupport.book();
        OptionBook.Position before = book.position(CONTRACT, OptionBook.LONG);
        long held = before == null ? 0 : before.qty;
        double cash = book.cash;
        double price = Double.parseDouble(StockOptionTransaction.getPriceEdit(form).getText().toString());
        StockOptionTransaction.getPriceEdit(form).setText(String.format(java.util.Locale.ROOT, "%.4f", price + 0.1)); // above what the price moves meanwhile
        app.type("stock_option_amount", "2");
        app.tap("stock_option_first_action");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("买入开仓"));
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("委托已提交"));
        assertEquals(held + 2, book.position(CONTRACT, OptionBook.LONG).qty);
        assertTrue(book.cash < cash);
        OptionTestSupport.ok(app);
        assertEquals("", ((EditText) StockOptionTransaction.getAmountEdit(form)).getText().toString());
        assertTrue(app.texts().toString(), app.texts().contains("50ETF购" + OptionTestSupport.month(1) + "月2450"));

        // the order and its deal in 委托查询 (3603) and 成交查询 (3604)
        for (int frame : new int[] {3603, 3604}) {
            OptionTestSupport.open(app, frame, null);
            final StockOptionQueryStockList list = OptionTestSupport.find(app, StockOptionQueryStockList.class);
            OptionTestSupport.until(app, () -> StockOptionQueryStockList.getAdapter(list).getCount() > 0);
            assertEquals(CONTRACT, StockOptionQueryStockList.getAdapter(list).getRows().get(0).getValue(3950));
        }
    }

    @Test
    public void theFormAndTheServerRefuseBadOrders() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 3616, null);
        final StockOptionTransaction form = OptionTestSupport.find(app, StockOptionTransaction.class);
        app.tap("stock_option_first_action");
        assertTrue(OptionTestSupport.message().contains("请先选择期权合约"));
        OptionTestSupport.ok(app);

        OptionTestSupport.pickContract(app, "50ETF", 1, 0);
        OptionTestSupport.until(app, () -> StockOptionTransaction.getPriceEdit(form).length() > 0);
        app.type("stock_option_amount", "");
        app.tap("stock_option_second_action");
        assertTrue(OptionTestSupport.message().contains("请输入委托数量"));
        OptionTestSupport.ok(app);

        int orders = OptionTestSupport.book().orders.size();
        app.type("stock_option_amount", "100000");
        app.tap("stock_option_second_action");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("可用资金不足"));
        assertEquals(orders, OptionTestSupport.book().orders.size());
    }
}
