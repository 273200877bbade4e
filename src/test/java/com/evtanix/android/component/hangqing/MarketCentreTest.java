package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.TableModel;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The market centre: the Shanghai/Shenzhen rankings, the sectors, the other markets and the ranking table. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MarketCentreTest {

    private static final List<String> LABELS = List.of("涨幅榜", "跌幅榜", "换手率榜", "成交额榜");
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    /** The rise percents shown after a group label, up to the next label. */
    private static List<Double> risesAfter(List<String> texts, String label) {
        List<Double> out = new ArrayList<>();
        int i = texts.indexOf(label);
        for (i++; i >= 1 && i < texts.size() && !LABELS.contains(texts.get(i)); i++) {
            String t = texts.get(i);
            if (t.matches("[+-]?\\d+\\.\\d+%")) {
                out.add(Double.parseDouble(t.replace("%", "").replace("+", "")));
            }
        }
        return out;
    }

    private static List<ClientRequest> since(int before) {
        List<ClientRequest> all = server.requests();
        return all.subList(Math.min(before, all.size()), all.size());
    }

    /** The page of the shown quote list (the ranking groups' expandable list). */
    private static HushenPage hushenPage(AppSupport app) {
        return (HushenPage) Ui.find(app.activity(), "expandable_list").getParent();
    }

    private static List<Double> rises(QuoteData data) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; data != null && i < data.rowCount; i++) {
            out.add(Double.parseDouble(data.getValue(i, 34818).replace("%", "").replace("+", "")));
        }
        return out;
    }

    @Test
    public void hushenPageShowsRankingsSortedAndOpensAStock() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2206, null);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("上证指数"));
        assertTrue(texts.contains("涨幅榜"));
        HushenPage page = hushenPage(app);
        List<Double> up = rises(page.quoteGroups[0]);
        List<Double> down = rises(page.quoteGroups[1]);
        assertTrue(up.toString(), up.size() >= 2);
        assertEquals(up.size(), down.size());
        for (int i = 1; i < up.size(); i++) {
            assertTrue("rise list descending " + up, up.get(i - 1) >= up.get(i));
            assertTrue("fall list ascending " + down, down.get(i - 1) <= down.get(i));
        }
        String first = page.quoteGroups[0].getValue(0, 55);
        assertTrue(texts.toString(), texts.contains(first));

        int before = server.requests().size();
        QuoteSupport.tapRow(app, "expandable_list", first);
        String code = page.quoteGroups[0].getValue(0, 4);
        assertTrue(since(before).stream().anyMatch(r -> r.text().contains("stockcode=" + code)));
    }

    @Test
    public void aFoldedRankingHidesItsRowsAndAsksAgainWhenUnfolded() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2206, null);
        assertFalse(risesAfter(app.texts(), "涨幅榜").isEmpty());
        app.tap("涨幅榜");
        assertTrue(risesAfter(app.texts(), "涨幅榜").isEmpty());
        int before = server.requests().size();
        app.tap("涨幅榜");
        app.settle(1000);
        assertTrue(since(before).stream().anyMatch(r -> r.frameId == 4059 && r.pageId == 0
                && "34818".equals(r.param("sortid")) && "1".equals(r.param("sortorder"))));
        assertFalse(risesAfter(app.texts(), "涨幅榜").isEmpty());
    }

    @Test
    public void sectorPageShowsFundFlowAndItsMoreOpensTheSectorRankingAndASectorItsStocks() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("行情");
        app.tap("板块");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("行业板块"));
        // the title follows the queue's page
        assertEquals("板块", String.valueOf(((android.widget.TextView) Ui.find(app.activity(), "title_bar_title")).getText()));
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 4081 && "34391".equals(r.param("sortid"))));
        android.view.View chart = Ui.find(app.activity(), "fundflow_view");
        assertTrue(String.valueOf(chart.getContentDescription()).contains("银行"));
        int before = server.requests().size();
        app.tap("更多");
        app.settle(1000);
        assertTrue(since(before).stream().anyMatch(r -> r.frameId == 4081 || r.frameId == 4082));

        // a sector's row (白酒, scrolled to as a swipe does) lists its stocks (2221), each opening its page
        app.back();
        android.view.View page = chart;
        while (!(page instanceof BankuaiPage)) {
            page = (android.view.View) page.getParent();
        }
        QuoteData industries = ((BankuaiPage) page).blocks[0];
        int row = 0;
        while (!"白酒".equals(industries.getValue(row, 55))) {
            row++;
        }
        ((android.widget.ExpandableListView) page.findViewById(com.evtanix.plat.android.HongtaSecurity.R.id.expandable_list))
                .setSelectedChild(0, row, true);
        app.settle(300);
        app.tap("白酒");
        app.settle(1000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("贵州茅台\n600519") && texts.contains("五粮液\n000858"));
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("浦发银行")));
        app.item(0);
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("贵州茅台") || app.texts().contains("五粮液"));
    }

    /** The list of the other markets page in the quote tab's queue. */
    private static android.widget.ExpandableListView otherMarketsList(android.view.View v) {
        if (v instanceof QitaPage) {
            return (android.widget.ExpandableListView) v.findViewById(
                    com.evtanix.plat.android.HongtaSecurity.R.id.expandable_list);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ExpandableListView found = otherMarketsList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the title bar's centre. */
    private static String title(AppSupport app) {
        android.view.ViewGroup center = (android.view.ViewGroup) Ui.find(app.activity(), "title_bar_center");
        return String.valueOf(((android.widget.TextView) center.getChildAt(0)).getText());
    }

    @Test
    public void otherMarketsButtonOpensTheRankingTableSortableByColumn() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("行情");
        app.tap("其他");
        // the other markets' list scrolled to its stock group, as a swipe does
        otherMarketsList(app.activity().getWindow().getDecorView()).setSelectedGroup(2);
        app.settle(500);
        app.tap("上海A股");
        app.settle(1000);
        assertEquals("上海A股", title(app));
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 4062));
        List<String> names = tableNames(app);
        assertTrue(names.toString(), names.contains("浦发银行"));
        assertFalse(names.contains("平安银行"));

        // a caption sorts by its column, descending first, ascending on a second tap
        int before = server.requests().size();
        app.tap("成交额");
        app.tap("成交额↓");
        app.settle(1000);
        List<String> orders = new ArrayList<>();
        for (ClientRequest r : since(before)) {
            if (r.frameId == 4062 && "19".equals(r.param("sortid"))) {
                orders.add(r.param("sortorder"));
            }
        }
        assertEquals(List.of("1", "0"), orders);

        // the stand-in's SME board, delisting and Shanghai B lists have rows
        for (List<String> list : List.of(List.of("中小板", "大族激光", "中航光电"), List.of("退市整理", "凯迪退", "中天退"),
                List.of("上海B股", "老凤祥B", "宝信B"))) {
            app.back();
            otherMarketsList(app.activity().getWindow().getDecorView()).setSelectedGroup(2);
            app.settle(500);
            app.tap(list.get(0));
            app.settle(1000);
            names = tableNames(app);
            assertTrue(names.toString(), names.size() == 2 && names.containsAll(list.subList(1, 3)));
        }
    }

    /** The quote tab's 沪港通 page (is_support_hgt on) lists the Connect's Shanghai and HK stocks. */
    @Test
    public void theConnectPageListsTheShanghaiAndHkStocksOfTheConnect() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("行情");
        app.tap("沪港通");
        for (int i = 0; i < 30 && app.texts().stream().noneMatch(t -> t.matches("\\d{5}")); i++) {
            app.settle(100);
        }
        // the northbound rows are Shanghai stocks (60xxxx), the southbound ones HK stocks (5 digits)
        List<String> texts = app.texts();
        int hk = texts.indexOf("港股通");
        assertTrue(texts.toString(), texts.indexOf("沪股通") >= 0 && hk > texts.indexOf("沪股通"));
        List<String> codes = new ArrayList<>();
        for (String t : texts.subList(texts.indexOf("沪股通"), hk)) {
            if (t.matches("\\d{5,6}")) {
                codes.add(t);
            }
        }
        assertTrue(codes.toString(), !codes.isEmpty() && codes.stream().allMatch(c -> c.matches("60\\d{4}")));
        codes.clear();
        for (String t : texts.subList(hk, texts.size())) {
            if (t.matches("\\d{5,6}")) {
                codes.add(t);
            }
        }
        assertTrue(codes.toString(), !codes.isEmpty() && codes.stream().allMatch(c -> c.matches("\\d{5}")));

        // a row opens the stock's quote (2327); which rows show depends on the moving prices
        String name = texts.get(texts.lastIndexOf(codes.get(0)) - 1);
        app.tap(name);
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(name, codes.get(0))));
        String price = String.valueOf(((android.widget.TextView) Ui.find(app.activity(), "headline_price")).getText());
        assertTrue(price, price.matches("\\d+\\.\\d+"));
        // its 明细 lists the last trades (time, price, lots)
        app.tap("明细");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.matches("\\d{2}:\\d{2}:\\d{2}")));
        app.back();

        // 更多 (2324) lists the HK stocks of the Connect under its title 港股通
        app.tap("更多");
        app.settle(1000);
        assertEquals("港股通", title(app));
        assertTrue(tableNames(app).toString(), tableNames(app).containsAll(List.of("腾讯控股", "汇丰控股")));
        assertFalse(tableNames(app).contains("浦发银行"));
    }

    /** The names in the shown ranking table. */
    private static List<String> tableNames(AppSupport app) {
        TableModel table = ((ColumnDragableTable) Ui.find(app.activity(), "dragable_listview").getParent()).getModel();
        List<String> names = new ArrayList<>();
        for (int i = table.getStartRow(); table != null && i < table.getStartRow() + table.getRowCount(); i++) {
            names.add(table.getText(i, 55));
        }
        return names;
    }

    /** Scrolls the other markets' list to its last group (futures, FX, HK and US), as a swipe does. */
    private static void showFuturesGroup(AppSupport app) {
        ((android.widget.ExpandableListView) Ui.find(app.activity(), "expandable_list")).setSelectedGroup(3);
        app.settle(500);
    }

    @Test
    public void indexPageAndTheOtherMarketsHkUsAndForeignFuturesLists() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2207, null);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("上证指数", "道琼斯")));

        QuoteSupport.open(app, 2208, null);
        showFuturesGroup(app);
        app.tap("港股");
        app.settle(1000);
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 4079));
        assertEquals("港股", title(app));
        assertTrue(tableNames(app).toString(), tableNames(app).containsAll(List.of("腾讯控股", "汇丰控股")));
        assertFalse(tableNames(app).contains("苹果"));
        app.back();
        showFuturesGroup(app);
        app.tap("美股");
        app.settle(1000);
        assertEquals("美股", title(app));
        assertTrue(tableNames(app).toString(), tableNames(app).containsAll(List.of("苹果", "京东")));
        app.back();
        showFuturesGroup(app);
        app.tap("国外期货");
        app.settle(1000);
        assertTrue(tableNames(app).toString(), tableNames(app).contains("原油主连"));
    }
}
