package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/**
 * The headline news (1564): the first page of the headline service is listed; a tap opens the
 * article (2704) in the in-app browser, from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsTouTiaoTest {

    @Test
    public void headlinesListedAndArticleOpens() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 1564, null);
        app.settle(2000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("沪深两市成交额连续放大"));

        app.tap("沪深两市成交额连续放大");
        app.settle(1500);
        assertEquals(2704, RequestDispatcher.getCurrentPageId());
        WebView browser = (WebView) Ui.find(app.activity(), "browser");
        assertEquals("http://127.0.0.1:8080/news/20001.html", shadowOf(browser).getLastLoadedUrl());
    }
}
