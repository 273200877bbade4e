package com.evtanix.android.component.qs.huachuang;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** Huachuang web finance (7355): its page from the broker's web server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HuaChuangJinHuiJinRongTest {

    @Test
    public void loadsTheFinancePage() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7355, null);
        WebView web = (WebView) app.activity().findViewById(
                app.activity().getResources().getIdentifier("jhjr_webview", "id", app.activity().getPackageName()));
        assertEquals("http://127.0.0.1:8090/huachuang/jhjr/index.html", ((ShadowWebView) Shadow.extract(web)).getLastLoadedUrl());
    }
}
