package com.evtanix.android.component.zheshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebViewClient;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.BrokerHandler;

/**
 * Zheshang customer services: the network hall (7329) into the personal information (7330), the
 * user centre (3431), the risk test (7332), the HK-stock permission result (7327) and the mall
 * (7328).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZheshangServiceTest {

    @Test
    public void hallOpensPersonalInfoWhichIsSaved() throws Exception {
        AppSupport app = WeituoSupport.loggedIn("100000002", "654321");
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        QuoteSupport.open(app, 7329, null);
        BrokerSupport.tapRow(app, "个人资料修改");
        app.settle(2500);
        assertTrue(app.texts().toString(), app.texts().contains("13800000001"));
        app.type("personal_mobile", "13912345678");
        app.type("personal_postcode", "12345");
        app.tap("personal_submit");
        assertTrue(WeituoSupport.dialogTexts().contains("邮政编码应为6位数字"));
        assertEquals("13800000001", broker.personalInfo("100000002")[0]);
        WeituoSupport.tapInDialog(app, "ok_btn");

        app.type("personal_postcode", "650100");
        app.tap("personal_submit");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("个人资料修改成功"));
        assertEquals("13912345678", broker.personalInfo("100000002")[0]);
        assertEquals("650100", broker.personalInfo("100000002")[3]);

        QuoteSupport.open(app, 3431, null);
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("李四") && app.texts().contains("100000002"));
    }

    @Test
    public void riskTestScoresTheAnswers() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        BrokerHandler broker = AppSupport.server().handler(BrokerHandler.class);
        QuoteSupport.open(app, 7332, null);
        app.settle(1500);
        RiskTestForNormal page = (RiskTestForNormal) app.activity().findViewById(
                app.activity().getResources().getIdentifier("risk_webview", "id", app.activity().getPackageName()))
                .getParent();
        WebViewClient client = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(RiskTestForNormal.getWebView(page)))
                .getWebViewClient();
        client.onPageFinished(RiskTestForNormal.getWebView(page), "file:///risk");
        app.settle(1500);
        client.shouldOverrideUrlLoading(RiskTestForNormal.getWebView(page), "app://risk?action=risk_ask_submit^1:B,2:B,3:B");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("第4题未作答"));
        WeituoSupport.tapInDialog(app, "ok_btn");
        client.shouldOverrideUrlLoading(RiskTestForNormal.getWebView(page), "app://risk?action=risk_ask_submit^1:B,2:B,3:B,4:B,5:C");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("风险测评完成，得分11分，您的风险承受能力等级为C3平衡型"));
        assertEquals("C3平衡型", broker.riskLevel(WeituoSupport.ACCOUNT));
    }

    @Test
    public void hkPermissionResultComesAfterTheWait() throws Exception {
        AppSupport app = WeituoSupport.loggedIn("100000002", "654321");
        QuoteSupport.open(app, 7327, null);
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().toString().contains("已等待"));
        app.settle(5000);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("港股通交易权限已开通"));
        // the page asks once per showing, so one result dialog shows
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
    }

    @Test
    public void mallLoadsItsPage() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7328, null);
        MallBrowser browser = (MallBrowser) app.activity().findViewById(
                app.activity().getResources().getIdentifier("mall_browser", "id", app.activity().getPackageName()));
        assertEquals("http://127.0.0.1:8090/zheshang/mall/index.html",
                ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(browser)).getLastLoadedUrl());
    }
}
