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

    /**
     * The 客户服务 tile (its row shows on a tall screen) asks for 5033 with 3064 in it: the
     * trading frame 3064 (资金调拨) opens after the logins it asks for.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w412dp-h915dp")
    public void customerServiceTileOpensItsFrameAfterTheLogins() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("客户服务");
        app.type("edit_username_qs_new", com.evtanix.plat.android.WeituoSupport.USER);
        app.type("edit_password_qs_new", com.evtanix.plat.android.WeituoSupport.USER_PASSWORD);
        app.tap("btn_login_qs_new");
        app.settle(1500);
        app.type("weituo_edit_account", com.evtanix.plat.android.WeituoSupport.ACCOUNT);
        app.type("weituo_edit_trade_password", com.evtanix.plat.android.WeituoSupport.PASSWORD);
        app.tap("weituo_btn_login");
        app.settle(2000);
        assertEquals(3064, RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().contains("辅助资金账户"));
    }

    /** After the trading login the 委托交易 tile asks for the trading tab's root (2602): the tab shows as it stands. */
    @Test
    public void tradingTileKeepsTheTradingLogin() throws Exception {
        AppSupport app = com.evtanix.plat.android.WeituoSupport.viaTradingTab(
                com.evtanix.plat.android.WeituoSupport.ACCOUNT, com.evtanix.plat.android.WeituoSupport.PASSWORD);
        app.tap("首页");
        app.tap("委托交易");
        assertEquals(2601, RequestDispatcher.getCurrentPageId());
    }

    /**
     * The 小融通 tile opens its own app when it is installed; when it is not, the browser is sent
     * to the app's download page.
     */
    @Test
    public void thirdPartyTileStartsItsAppOrOffersIt() throws Exception {
        AppSupport app = AppSupport.launch();
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowApplication device = org.robolectric.Shadows.shadowOf(application);
        device.checkActivities(true);
        android.content.ComponentName xrt = new android.content.ComponentName("com.jalvirex.android.xiaodai_mobile",
                "com.jalvirex.android.xiaodai_mobile.activities.HomeActivity");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(application.getPackageManager());
        android.content.ComponentName browser = new android.content.ComponentName("com.android.browser",
                "com.android.browser.BrowserActivity");
        android.content.IntentFilter web = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        web.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, web);

        com.evtanix.plat.android.Ui.tap(app.activity(), "小融通");
        android.content.Intent offer = last(device);
        assertEquals("com.android.browser", offer.getComponent().getPackageName());
        assertEquals("http://203.0.113.42:8080/download/xiaorongtong.apk", offer.getDataString());

        pm.addActivityIfNotPresent(xrt);
        com.evtanix.plat.android.Ui.tap(app.activity(), "小融通");
        assertEquals(xrt, last(device).getComponent());
        device.checkActivities(false);
    }

    /** The last activity the program started (the intents before it are dropped). */
    private static android.content.Intent last(org.robolectric.shadows.ShadowApplication device) {
        android.content.Intent last = null;
        for (android.content.Intent i = device.getNextStartedActivity(); i != null; i = device.getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /** The downloaded app prepared for installing stays writable by this app alone. */
    @Test
    public void apkPreparedForInstallingIsNotWritableByOthers() throws Exception {
        java.io.File apk = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "partner.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[] {1});
        FirstPageQS.installAPK(org.robolectric.RuntimeEnvironment.getApplication(), apk.getPath());
        assertTrue(!java.nio.file.Files.getPosixFilePermissions(apk.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OTHERS_WRITE));
    }

    /** A pushed message's update leaves the tiles' icons as they are: this grid has no message-centre tile. */
    @Test
    public void pushUpdateKeepsTheTilesIcons() throws Exception {
        AppSupport app = AppSupport.launch();
        FirstPageQS page = com.evtanix.plat.android.FundSupport.find(app, FirstPageQS.class);
        android.graphics.Bitmap[] icons = FirstPageQS.accessBitmaps(page).clone();
        page.notityPushUpdate();
        app.settle(300);
        for (int i = 0; i < icons.length; i++) {
            org.junit.Assert.assertSame(FirstPageQS.accessNames(page).get(i).toString(), icons[i], FirstPageQS.accessBitmaps(page)[i]);
        }
    }

    /** Once the grid is removed, the same icons drawn elsewhere still draw (the grid recycles only its own bitmaps). */
    @Test
    public void removedGridLeavesTheIconsDrawableElsewhere() throws Exception {
        android.graphics.drawable.BitmapDrawable held = (android.graphics.drawable.BitmapDrawable) org.robolectric.RuntimeEnvironment
                .getApplication().getResources().getDrawable(com.evtanix.plat.android.HongtaSecurity.R.drawable.sy_myself);
        AppSupport app = AppSupport.launch();
        com.evtanix.plat.android.FundSupport.find(app, FirstPageQS.class).onRemove();
        assertTrue(!held.getBitmap().isRecycled());
    }

    /** On a device with neither 小融通 nor the stock browser, the tile says so and the app goes on. */
    @Test
    public void thirdPartyTileWithoutTheStockBrowserSaysSo() throws Exception {
        AppSupport app = AppSupport.launch();
        org.robolectric.shadows.ShadowApplication device = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        device.checkActivities(true);
        try {
            com.evtanix.plat.android.Ui.tap(app.activity(), "小融通");
        } finally {
            device.checkActivities(false);
        }
        List<String> toasts = app.toasts();
        assertTrue(toasts.toString(), toasts.contains("未找到浏览器!"));
    }
}
