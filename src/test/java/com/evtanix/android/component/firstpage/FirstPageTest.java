package com.evtanix.android.component.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/**
 * The node-based home page (2790): the nodes of firstpage_nodes_qs.txt with their data from the
 * node service; a tap on an entry of the entry grid opens its frame.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FirstPageTest {

    @Test
    public void nodesShowTheirDataAndEntriesOpenPages() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2790, null);
        app.settle(2500);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("投资参考", "投资参考第1期", "服务中心", "客服热线  95000", "消息中心")));

        app.tap("消息中心");
        assertEquals(2721, RequestDispatcher.getCurrentPageId());
    }

    /**
     * 决策密码 (2786) when the list can't be fetched and only an older day's copy is cached: the
     * cached copy is shown.
     */
    @Test
    public void decisionCodesShowTheOlderCopyWhenTheListFails() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2790, null);
        app.settle(2500);
        java.io.File dir = new java.io.File(app.activity().getCacheDir(), "decision");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "decision_json").toPath(), ("{\"data\":[{\"name\":\"短线\",\"items\":"
                + "[{\"title\":\"昨日精选\",\"summary\":\"说明\",\"imageurl\":\"\",\"url\":\"\",\"goto\":\"\",\"techid\":\"\"}]}]}")
                .getBytes("utf-8"));
        System.setProperty("h5.host", "127.0.0.2"); // nothing listens there: the list's request fails
        try {
            app.tap("决策密码");
            for (int i = 0; i < 20 && !app.texts().contains("昨日精选"); i++) {
                app.settle(200);
            }
        } finally {
            System.setProperty("h5.host", "127.0.0.1");
        }
        assertEquals(2786, RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().contains("昨日精选"));
    }
}
