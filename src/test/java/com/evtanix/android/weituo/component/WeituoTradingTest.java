package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.WithDrawalsCommon;
import com.evtanix.optimize.TradeDateCache;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Locale;

import server.Accounts;
import server.Market;
import server.StubServer;

/**
 * A-share trading: the trading home, buy and sell with the page's checks, the
 * holdings, cancelling an order, today's orders, the history and the capital detail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoTradingTest {

    private static long shares(Accounts.Account a, String code) {
        Accounts.Holding h = a.holdings.get(code);
        return h == null ? 0 : h.shares;
    }

    /** Buys (or sells) through the order page: code, price, amount, submit and confirm. */
    private static void order(AppSupport app, int frame, String code, String price, String amount) {
        WeituoSupport.open(app, frame, null);
        app.type("stockcode_et", code);
        app.settle(1000);
        app.type("price_et", price);
        app.type("amount_et", amount);
        app.tap("btn_transaction");
        WeituoSupport.tapInDialog(app, "ok_btn");
    }

    @Test
    public void tradingHomeShowsCapitalOpensTheOrderPagesAndLogsOut() throws Exception {
        // 100000002 holds 100 贵州茅台 that no test trades
        Market.Stock held = AppSupport.server().market().stock("600519");
        double first = held.price();
        AppSupport app = WeituoSupport.loggedIn("100000002", "654321");
        WeituoSupport.open(app, 2601, null);
        assertTrue(app.texts().toString(), app.texts().contains("当日委托"));
        TextView capital = (TextView) Ui.find(app.activity(), "capital_value_text");
        assertTrue(capital.getText().toString(), Double.parseDouble(capital.getText().toString()) > 0);
        // the day's profit, computed by the page from the held stock's quote (2250/1307) at a price
        // of the walk; on a trading day before the open (08:30-09:15) the page shows 0.00
        TextView dayProfit = (TextView) Ui.find(app.activity(), "dryk_value_text");
        WeituoSupport.until(app, () -> !"--".equals(dayProfit.getText().toString()));
        double low = Math.min(first, held.price()) - held.prevClose;
        double high = Math.max(first, held.price()) - held.prevClose;
        double shown = Double.parseDouble(dayProfit.getText().toString());
        TradeDateCache dates = TradeDateCache.getInstance();
        if (dates.isTradeDay() && dates.getSessionIndex() == 2) {
            assertEquals(0, shown, 0);
        } else {
            assertTrue(shown + " not in " + low * 100 + ".." + high * 100, shown >= low * 100 - 50 && shown <= high * 100 + 50);
        }
        app.tap("menu_buy");
        assertNotNull(Ui.find(app.activity(), "btn_transaction"));

        // leaving trading: the order pages lead to the trading login again
        WeituoSupport.open(app, 2601, null);
        app.tap("exit_btn");
        WeituoSupport.tapInDialog(app, "ok_btn");
        WeituoSupport.open(app, 2682, null);
        assertNotNull("not logged in: the trading login first", Ui.find(app.activity(), "weituo_btn_login"));
    }

    @Test
    public void buyAndSellChangeCashAndHoldingsAndBadInputIsRefused() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        StubServer server = AppSupport.server();
        Accounts.Account account = server.accounts().account(WeituoSupport.ACCOUNT);
        long before = shares(account, "600000");
        double cash = account.cash;
        String up = String.format(Locale.ROOT, "%.2f", server.market().stock("600000").limitUp());
        order(app, 2682, "600000", up, "100");
        assertEquals(before + 100, shares(account, "600000"));
        assertTrue(account.cash < cash);

        long held = shares(account, "000001");
        String down = String.format(Locale.ROOT, "%.2f", server.market().stock("000001").limitDown());
        order(app, 2604, "000001", down, "100");
        assertEquals(held - 100, shares(account, "000001"));

        WeituoSupport.open(app, 2682, null);
        app.tap("btn_transaction");
        assertTrue(WeituoSupport.dialogTexts().contains("请输入证券代码"));
        app.type("stockcode_et", "600000");
        app.settle(1000);
        app.type("amount_et", "");
        app.tap("btn_transaction");
        assertTrue(WeituoSupport.dialogTexts().contains("请输入委托数量"));
        app.type("amount_et", "150");
        app.tap("btn_transaction");
        assertTrue(WeituoSupport.dialogTexts().contains("买入数量必须为100股的整数倍"));
    }

    @Test
    public void holdingsListTheAccountsStocks() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 2605, null);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        assertTrue(app.texts().contains("总资产"));
        // a holding's 行情 opens its stock page with the quote
        app.tap("浦发银行");
        app.tap("chicang_fun_quote");
        TextView price = (TextView) Ui.find(app.activity(), "headline_price");
        WeituoSupport.until(app, () -> !"--".equals(price.getText().toString()));
        Market.Stock stock = AppSupport.server().market().stock("600000");
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        double shown = Double.parseDouble(price.getText().toString());
        assertTrue(price.getText().toString(), shown >= stock.limitDown() && shown <= stock.limitUp());
        WeituoSupport.open(app, 2605, null);
        // the capital header's transfer asks for the transfer agreement first, as the trading home does
        app.tap("capital_transfer_btn");
        app.settle(1000);
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("您还未签署银证转账协议，暂时无法使用此功能。是否签署协议？"));
        ((AlertDialog) WeituoSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1500);
        assertNotNull(app.texts().toString(), Ui.find(app.activity(), "confirm"));
    }

    @Test
    public void aWaitingOrderIsCancelledAndItsCashComesBack() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        StubServer server = AppSupport.server();
        Accounts.Account account = server.accounts().account(WeituoSupport.ACCOUNT);
        double cash = account.cash;
        String down = String.format(Locale.ROOT, "%.2f", server.market().stock("600000").limitDown());
        order(app, 2682, "600000", down, "100");
        Accounts.Order waiting = account.orders.get(account.orders.size() - 1);
        assertEquals(0, waiting.state);

        WeituoSupport.open(app, 2683, null);
        ListView list = (ListView) Ui.find(app.activity(), "dragable_listview");
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().contains(Integer.toString(waiting.id)));
        WeituoSupport.tapInDialog(app, "chedan_ok_btn");
        assertEquals(2, waiting.state);
        assertEquals(cash, account.cash, 0.001);
    }

    @Test
    public void todaysOrdersHistoryAndCapitalDetailShowTheDay() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        StubServer server = AppSupport.server();
        String up = String.format(Locale.ROOT, "%.2f", server.market().stock("600000").limitUp());
        order(app, 2682, "600000", up, "100");

        WeituoSupport.open(app, 2610, null);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        assertTrue(app.texts().contains("已成"));

        WeituoSupport.open(app, 2612, null);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));

        WeituoSupport.open(app, 3069, null);
        assertTrue(app.texts().toString(), app.texts().contains("证券买入"));
    }

    @Test
    public void plainWithdrawalsListTakesAnAnswerFromTheNetworkThreadWithItsNotice() throws Exception {
        AppSupport app = AppSupport.launch();
        final Activity activity = app.activity();
        final WithDrawalsCommon common = new WithDrawalsCommon(activity) {
            {
                ListView codelist = new ListView(activity);
                codelist.setId(R.id.codelist);
                addView(codelist, new LayoutParams(LayoutParams.MATCH_PARENT, 400));
                TextView note = new TextView(activity);
                note.setId(R.id.empty_note);
                addView(note);
                onFinishInflate();
            }
        };
        activity.setContentView(common);
        ListView list = (ListView) common.findViewById(R.id.codelist);
        common.receive(WeituoSupport.orders("浦发银行"));
        app.settle(300);
        assertEquals(1, list.getCount());

        // the next answer comes on the network thread; the list is laid out before the UI thread's turn
        Ui.answerOffTheUiThread(list, () -> common.receive(WeituoSupport.orders("浦发银行", "贵州茅台")));
        app.settle(300);
        assertEquals(2, list.getCount());
    }

    @Test
    public void plainHoldingsListEmptiesWhenTheLastHoldingIsGone() throws Exception {
        AppSupport app = AppSupport.launch();
        Activity activity = app.activity();
        WeiTuoChicangStockListCommon common = (WeiTuoChicangStockListCommon) LayoutInflater.from(activity)
                .inflate(R.layout.page_weituo_chicang_common, null);
        activity.setContentView(common);
        ListView list = (ListView) common.findViewById(R.id.stockcodelist);
        common.receive(WeituoSupport.orders("浦发银行"));
        app.settle(300);
        assertEquals(1, list.getCount());

        // the holding is sold: the refreshed table has no rows
        common.receive(WeituoSupport.orders());
        app.settle(300);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, common.findViewById(R.id.chicang_empty).getVisibility());
    }

    @Test
    public void transferRecordsTakeAnAnswerFromTheNetworkThreadWithItsNotice() throws Exception {
        AppSupport app = AppSupport.launch();
        Activity activity = app.activity();
        final WeiTuoTransferResult result = (WeiTuoTransferResult) LayoutInflater.from(activity)
                .inflate(R.layout.page_weituo_transfer_results, null);
        activity.setContentView(result);
        ListView list = (ListView) result.findViewById(R.id.transfer_result_list);
        result.receive(WeituoSupport.orders("转入"));
        app.settle(300);
        assertEquals(1, list.getCount());

        // the next answer comes on the network thread; the list is laid out before the UI thread's turn
        Ui.answerOffTheUiThread(list, () -> result.receive(WeituoSupport.orders("转入", "转出")));
        app.settle(300);
        assertEquals(2, list.getCount());
    }
}
