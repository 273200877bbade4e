package com.evtanix.android.component.jhlc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/**
 * Collective plans: opening a plan account, signing a contract (not without the account),
 * cancelling a signed one, and the quick-redemption and special-settlement contracts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JhlcContractTest {

    @Test
    public void aSignedContractIsCancelled() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.accounts.add("JH0001");
            book.contracts.add("JH:JH0001");
        }
        FundSupport.open(app, 3010, 809, 4, null);
        FundSupport.find(app, JhlcContractUnsign.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("集合理财1号"));
        app.tap("jhlc_sign");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("确定解除合同：JH0001"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合同已解约"));
        assertFalse(book.contracts.contains("JH:JH0001"));
    }

    @Test
    public void withoutSignedContractsNothingCanBeCancelled() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.contracts.remove("JH:JH0001");
            book.contracts.remove("JH:JH0002");
        }
        FundSupport.open(app, 3010, 809, 4, null);
        app.tap("jhlc_sign");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请选择要解约的合同"));
    }

    @Test
    public void aPlanAccountIsOpened() throws Exception {
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.accounts.remove("JH0001");
        }
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3013, 358, 4, null);
        FundSupport.find(app, com.evtanix.android.weituo.component.jhlc.JHLCkh.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("集合理财1号"));
        app.tap("btn_select");
        app.tap("cxBtn");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("已开立集合理财账户：集合理财1号"));
        assertTrue(book.accounts.contains("JH0001"));
        // closing the message asks for the products again; none is left without an account
        app.toasts();
        FundSupport.ok(app);
        app.settle(1500);
        java.util.List<String> toasts = app.toasts();
        assertTrue("no empty-list prompt, toasts: " + toasts, toasts.contains("没有查询到数据"));
    }

    @Test
    public void aContractIsReadAndSigned() throws Exception {
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.accounts.add("JH0001");
            book.contracts.remove("JH:JH0001");
        }
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3016, 351, 4, null);
        FundSupport.find(app, JhlcContractSign.class);
        app.type("jhlc_code", "JH0001");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("集合理财1号"));
        app.tap("jhlc_sign");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合同签署成功"));
        assertTrue(book.contracts.contains("JH:JH0001"));
    }

    @Test
    public void theServiceContractsAreShownAndSigned() throws Exception {
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.contracts.remove("KJDX");
            book.contracts.remove("TSJS");
        }
        AppSupport app = FundSupport.loggedIn();
        String[][] pages = {{"3011", "快捷兑现业务协议", "KJDX"}, {"3012", "特殊交收业务协议", "TSJS"}};
        for (String[] p : pages) {
            FundSupport.open(app, Integer.parseInt(p[0]), p[2].equals("KJDX") ? 356 : 357, 4, null);
            JhlcWebContract page = FundSupport.find(app, JhlcWebContract.class);
            android.webkit.WebView web = (android.webkit.WebView) page.findViewById(
                    com.evtanix.plat.android.HongtaSecurity.R.id.jhlc_web);
            String html = org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(p[1]));
            app.tap("jhlc_sign");
            app.settle(1500);
            assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains(p[1] + "签署成功"));
            assertTrue(book.contracts.contains(p[2]));
            FundSupport.ok(app);
        }
    }

    @Test
    public void signingWithoutAPlanAccountAsksToOpenOne() throws Exception {
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.accounts.remove("JH0002");
            book.contracts.remove("JH:JH0002");
        }
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3016, 351, 4, null);
        app.type("jhlc_code", "JH0002");
        app.settle(1500);
        app.tap("jhlc_sign");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("您尚未开立多金宝的集合理财账户"));
        assertFalse(book.contracts.contains("JH:JH0002"));
    }
}
