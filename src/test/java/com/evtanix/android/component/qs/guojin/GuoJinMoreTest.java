package com.evtanix.android.component.qs.guojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.SmsManager;
import android.widget.Spinner;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWebView;

/** Guojin "more": branches by region (7350), notices (7351), recommending by SMS (7352). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuoJinMoreTest {

    @Test
    public void branchesFollowTheRegion() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7350, null);
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("昆明北京路营业部"));
        Spinner spinner = (Spinner) app.activity().findViewById(
                app.activity().getResources().getIdentifier("department_spinner", "id", app.activity().getPackageName()));
        spinner.setSelection(1);
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("上海浦东营业部") && !app.texts().contains("昆明北京路营业部"));
    }

    @Test
    public void noticeOpensTheNoticeServer() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7351, null);
        Browser browser = (Browser) app.activity().findViewById(
                app.activity().getResources().getIdentifier("guojin_notice_browser", "id", app.activity().getPackageName()));
        assertEquals("http://127.0.0.1:8090/guojin/notice/index.html",
                ((ShadowWebView) Shadow.extract(browser)).getLastLoadedUrl());
    }

    @Test
    public void recommendsByTextMessageToAValidNumber() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7352, null);
        ShadowSmsManager sms = Shadow.extract(SmsManager.getDefault());
        app.type("recommend_phone", "12345");
        app.tap("recommend_send");
        assertTrue(sms.getLastSentTextMessageParams() == null);
        app.type("recommend_phone", "13900000003");
        app.tap("recommend_send");
        assertEquals("13900000003", sms.getLastSentTextMessageParams().getDestinationAddress());
    }
}
