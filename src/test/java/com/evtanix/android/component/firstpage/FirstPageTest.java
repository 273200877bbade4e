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
}
