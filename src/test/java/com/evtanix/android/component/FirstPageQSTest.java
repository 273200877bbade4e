package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The home grid (tab 0, page 6629): its entries in the order of first_page_seq, a tap opens the page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FirstPageQSTest {

    @Test
    public void gridShowsEntriesAndOpensTheirPages() throws Exception {
        AppSupport app = AppSupport.launch();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("我的自选", "大盘走势", "实时资讯", "系统设置", "客户服务")));
        assertTrue(texts.indexOf("我的自选") < texts.indexOf("大盘走势"));

        app.tap("我的自选");
        assertEquals(2201, RequestDispatcher.getCurrentPageId());
    }
}
