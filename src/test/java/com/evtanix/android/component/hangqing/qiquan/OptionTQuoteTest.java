package com.evtanix.android.component.hangqing.qiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.android.component.curve.view.KlinePage;
import com.evtanix.android.component.curve.view.TimeShareChartTest;
import com.evtanix.android.component.hangqing.QitaPage;
import com.evtanix.optimize.BaseCurveUnit;
import com.evtanix.optimize.CurveUtil;
import com.evtanix.optimize.TableModel;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The options T quote (4002): one row per strike, call left and put right, by month. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OptionTQuoteTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    /** The list of the other markets page in the quote tab's queue. */
    private static ExpandableListView otherMarketsList(View v) {
        if (v instanceof QitaPage) {
            return (ExpandableListView) v.findViewById(R.id.expandable_list);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ExpandableListView found = otherMarketsList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * From the quote tab's other markets, 个股期权 lists the underlyings; one opens its T quote, a
     * contract its page, whose 买入 opens the option order page with it (after the options login).
     */
    @Test
    public void theTQuoteListsStrikesAndOpensAContract() throws Exception {
        AppSupport app = WeituoSupport.viaTradingTab(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        app.tap("行情");
        app.tap("其他");
        // scrolled to the last group (futures, FX, HK, US, options), as a swipe does
        otherMarketsList(app.activity().getWindow().getDecorView()).setSelectedGroup(3);
        app.settle(500);
        app.tap("个股期权");
        ListView underlyings = (ListView) Ui.find(app.activity(), "dragable_listview");
        TableModel model = ((ColumnDragableTable) underlyings.getParent()).getModel();
        for (int i = 0; i < 30 && (model == null || model.getRowCount() == 0); i++) {
            app.settle(100);
            model = ((ColumnDragableTable) underlyings.getParent()).getModel();
        }
        int row = 0;
        while (!"510050".equals(model.getText(model.getStartRow() + row, 4))) {
            row++;
        }
        underlyings.performItemClick(underlyings.getChildAt(row), row, row);
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("2.450"));
        ListView list = (ListView) Ui.find(app.activity(), "qiquan_t_list");
        assertEquals(5, list.getAdapter().getCount());
        // the head: the underlying's name and price
        assertEquals("50ETF", String.valueOf(((TextView) Ui.find(app.activity(), "navi_title")).getText()));
        // white on the title bar's background, not on the white page
        assertSame(app.activity().findViewById(R.id.title_bar).getBackground(), Ui.find(app.activity(), "qiquan_navi").getBackground());
        String price = String.valueOf(((TextView) Ui.find(app.activity(), "ttype_price")).getText());
        assertTrue(price, price.matches("\\d+\\.\\d+"));

        app.tap("下月");
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 4097 && "1".equals(r.param("month"))
                && "510050".equals(r.param("stockcode"))));

        int before = server.requests().size();
        list.getChildAt(2).findViewById(R.id.t_call).performClick();
        app.settle(1500);
        List<ClientRequest> all = server.requests();
        assertTrue(all.subList(before, all.size()).stream().anyMatch(r -> r.text().contains("stockcode=510050C1")));
        // its 五档 at the option's tick and its time-share, in four decimals
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.get(texts.indexOf("买1") + 1).matches("\\d+\\.\\d{4}"));
        BaseCurveUnit fenshi = TimeShareChartTest.fenshiUnit(app);
        WeituoSupport.until(app, fenshi::isDataReady);
        assertTrue(fenshi.getGraph().getCurveObj().getCount() > 0);
        assertEquals(4, fenshi.getGraph().getCurveObj().getDecimal());
        // its 明细: each tick's lots on the scale of the head's 量 (none above the day's volume)
        app.tap("明细");
        app.settle(2000);
        texts = app.texts();
        int ticks = 0;
        for (int i = texts.indexOf("明细") + 1; i + 2 < texts.size() && texts.get(i).matches("\\d\\d:\\d\\d:\\d\\d"); i += 3, ticks++) {
            assertTrue(texts.toString(), Long.parseLong(texts.get(i + 2)) <= Long.parseLong(texts.get(texts.indexOf("量") + 1)));
        }
        assertTrue(texts.toString(), ticks > 0);

        String contract = ((QiQuanTQuotePage.StrikeRow) list.getAdapter().getItem(2)).call[1];
        app.tap("买入");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("个股期权登录"));
        app.type("tranction_account_et", "100000003");
        app.type("tranction_password_et", "112233");
        app.tap("ok_btn");
        WeituoSupport.until(app, () -> app.texts().contains(contract));
        assertTrue(app.texts().toString(), app.texts().contains(contract) && app.texts().contains("买入开仓"));
        texts = app.texts();
        assertTrue(texts.toString(), texts.get(texts.indexOf("卖1") + 1).matches("\\d+\\.\\d{4}"));
    }

    /** A touch on a contract's time-share opens its K-line (the contracts are in the local stock table). */
    @Test
    public void aContractsTimeShareOpensItsKline() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2205, "50ETF购", "510050C02450");
        Ui.touch(app.activity(), "fenshi");
        app.settle(1500);
        BaseCurveUnit kline = CurveUtil.findUnits(((KlinePage) Ui.find(app.activity(), "kline")).KLINE_ROOT_VIEW).get(0);
        WeituoSupport.until(app, kline::isDataReady);
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 352 && r.text().contains("stockcode=510050C02450")));
        assertTrue(kline.getGraph().getCurveObj().getCount() > 0);
        assertEquals(4, kline.getGraph().getCurveObj().getDecimal());
    }

    @Test
    public void aStockWithoutOptionsIsRefused() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 4002, "浦发银行", "600000");
        assertEquals(0, ((ListView) Ui.find(app.activity(), "qiquan_t_list")).getAdapter().getCount());
        // ToastMaker shows its text in its own view (view_toast), not as the toast's plain text.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertTrue(String.valueOf(toast.getText()).contains("没有该标的的期权"));
    }
}
