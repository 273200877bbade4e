package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The in-app browser (2710) opens the address it is given; the fixed addresses of the app follow
 * the h5.host run setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonBrowserLayoutTest {

    @Test
    public void opensGivenAddressOnTheStandIn() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2710, new RuntimeParam(19, "http://203.0.113.42:8080/mall/index.html"));
        app.settle(1000);
        WebView browser = (WebView) Ui.find(app.activity(), "browserlist");
        assertEquals("http://127.0.0.1:8080/mall/index.html", shadowOf(browser).getLastLoadedUrl());
    }
}
