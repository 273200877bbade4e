package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * 全真模拟 (3620): the risk disclosure agreed, the quiz (failed, then passed), the simulation account
 * authorised. The quiz page's script is played as the browser would run it: it navigates to its answers.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionAuthToSimulationTest {

    @Test
    public void quizThenAuthorise() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 3620, null);
        app.activity().findViewById(R.id.simulation_agree).performClick();
        app.tap("simulation_confirm");
        WebView web = (WebView) app.activity().findViewById(R.id.simulation_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("name=\"q1\""));
        app.tap("simulation_confirm");
        assertEquals("javascript:submits(0);", shadowOf(web).getLastLoadedUrl());

        answer(app, web, "1:A|2:A|3:A|4:A|5:A");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("未达到60分"));
        OptionTestSupport.ok(app);
        answer(app, web, "1:C|2:B|3:B|4:C|5:A");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已通过期权知识测评"));
        OptionTestSupport.ok(app);

        app.tap("simulation_confirm");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已授权开通个股期权模拟账户"));
        assertTrue(OptionTestSupport.book().simulation);
    }

    private static void answer(AppSupport app, WebView web, String answers) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hexin://action=req_risk_ask^" + answers);
        app.settle(1500);
    }
}
