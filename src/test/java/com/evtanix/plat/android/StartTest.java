package com.evtanix.plat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the first page, the tabs, the back key, the drawer, landscape. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheFirstPageUnderTheTabBar() throws Exception {
        AppSupport app = AppSupport.launch();
        assertEquals(Hexin.class, app.activity().getClass());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("我的自选", "大盘走势", "委托交易", "系统设置")));
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "自选", "行情", "交易", "我的")));

        // the usage records go up at the next start, and the server's answer (error_no 0) clears them
        com.evtanix.optimize.BuriedPointCollector collector = new com.evtanix.optimize.BuriedPointCollector(app.activity());
        com.evtanix.optimize.BuriedPointCollector.instance = collector;
        java.lang.reflect.Field records = collector.getClass().getDeclaredField("pendingRecords");
        records.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> pending = (List<java.util.Map<String, Object>>) records.get(collector);
        pending.add(new java.util.HashMap<>(java.util.Map.of("code", "1")));
        AppSupport again = app.restart();
        for (int i = 0; i < 30 && !pending.isEmpty(); i++) {
            again.settle(100);
        }
        assertTrue(pending.toString(), pending.isEmpty());
    }

    @Test
    public void aRecordMadeDuringAnUploadStays() throws Exception {
        AppSupport app = AppSupport.launch();
        com.evtanix.optimize.BuriedPointCollector collector = new com.evtanix.optimize.BuriedPointCollector(app.activity());
        java.lang.reflect.Field records = collector.getClass().getDeclaredField("pendingRecords");
        records.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> pending = (List<java.util.Map<String, Object>>) records.get(collector);
        java.util.Map<String, Object> sent = new java.util.HashMap<>(java.util.Map.of("code", "1"));
        java.util.Map<String, Object> later = new java.util.HashMap<>(java.util.Map.of("code", "2"));
        pending.add(sent);
        collector.uploadAll();
        pending.add(later);
        for (int i = 0; i < 30 && pending.contains(sent); i++) {
            app.settle(100);
        }
        assertEquals(List.of(later), pending);
    }

    @Test
    public void aRecordMadeDuringAnUploadStartsNoSecondOne() throws Exception {
        AppSupport app = AppSupport.launch();
        com.evtanix.optimize.BuriedPointCollector collector = new com.evtanix.optimize.BuriedPointCollector(app.activity());
        java.lang.reflect.Field codes = collector.getClass().getDeclaredField("buriedPointCodes");
        codes.setAccessible(true);
        codes.set(collector, new String[] {"page_stay"});
        java.lang.reflect.Field records = collector.getClass().getDeclaredField("pendingRecords");
        records.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> pending = (List<java.util.Map<String, Object>>) records.get(collector);
        for (int i = 0; i < 50; i++) {
            pending.add(new java.util.HashMap<>(java.util.Map.of("code", "r" + i)));
        }
        int before = uploads();
        collector.collectRecord("page_stay", "", "", "51", 1, null); // goes up with the others
        collector.collectRecord("page_stay", "", "", "51", 1, null); // the same, waits for that upload
        for (int i = 0; i < 30 && pending.size() > 1; i++) {
            app.settle(100);
        }
        app.settle(500);
        assertEquals(1, uploads() - before);
        assertEquals(1, pending.size());
    }

    private static int uploads() throws Exception {
        String asked = new String(new java.net.URL("http://127.0.0.1:8080/home/requests").openStream().readAllBytes(), "UTF-8");
        return asked.split("/buriedpoint/upload", -1).length - 1;
    }

    @Test
    public void tabsTilesAndTheBackKey() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("行情");
        app.settle(1000);
        // the quote tab's market pages, with the index prices the server sends
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("沪深", "板块", "股指", "上证指数")));
        app.tap("自选");
        assertTrue(app.texts().contains("自选股"));
        app.back();
        assertTrue("back on a tab goes to the first one", app.texts().contains("委托交易"));

        app.tap("热门板块");
        app.settle(1000);
        List<String> sector = app.texts();
        // the sectors come sorted by the day's change, so which are on screen varies: any sector code
        assertTrue(sector.toString(), sector.containsAll(List.of("返回", "板块", "行业板块"))
            && sector.stream().anyMatch(s -> s.matches("8810\\d\\d")));
        app.back();
        assertTrue(app.texts().contains("委托交易"));
        assertFalse(app.texts().contains("返回"));
    }

    @Test
    public void drawerAndLandscape() throws Exception {
        AppSupport app = AppSupport.launch();
        // the first page hides the title bar's menu button (FirstPageQS); the watch list shows it
        app.tap("自选");
        app.tap("菜单");
        app.tap("关于我们");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("关于我们", "红塔证券")));
        app.back();

        // the watch list turns into its landscape twin and back
        app.tap("自选");
        app.rotate(true);
        assertEquals(LandscapeActivity.class, app.activity().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("名称", "最新", "成交量")));
        app.back();
        app.rotate(false);
        assertEquals(Hexin.class, app.activity().getClass());
        assertTrue(app.texts().contains("自选股"));
    }
}
