package com.belravo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belravo.sdk.model.HongTaInfo;
import com.evtanix.plat.android.AppSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The web hall and mall (frames 2091 and 2092 of the home grid) and the page's KhtCommand calls
 * through the hall's bridge, as the hall page makes them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebHallTest {

    @Test
    public void hallAndMallOpenFromHomeAndAnswerThePage() throws Exception {
        AppSupport app = AppSupport.launch();
        Activity home = app.activity();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        assertTrue(app.texts().toString(), app.texts().contains("网上营业厅"));
        assertEquals("http://127.0.0.1:8088/#!/?model=sdk", shadowOf(HallSupport.findWeb(hall.getWindow().getDecorView())).getLastLoadedUrl());

        KhtCommandPlugin kht = (KhtCommandPlugin) hall.getPlugin("KhtCommand");
        assertTrue(hall.exec("KhtCommand", "getReloadPageUrlString", "k1", "[]"));
        assertEquals("http://203.0.113.15:8088/#!/?model=sdk", kht.callbackContext.getResult());
        assertTrue(hall.exec("KhtCommand", "getDeviceInfo", "k2", "[]"));
        JSONObject device = (JSONObject) kht.callbackContext.getResult();
        assertEquals("Android", device.getString("platform"));
        assertEquals("1.0", device.getString("appVersion"));
        assertTrue(device.getString("screenSize"), device.getString("screenSize").matches("\\d+\\*\\d+"));
        assertFalse(hall.exec("KhtCommand", "noSuchAction", "k3", "[]"));

        assertTrue(hall.exec("KhtCommand", "webPageExit", "k4", "[]"));
        app.settle(500);
        assertSame(home, app.activity());

        CordovaWebViewActivity mall = HallSupport.open(app, "网上商城");
        assertEquals("http://127.0.0.1:8089/", shadowOf(HallSupport.findWeb(mall.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals("http://203.0.113.15:8089/", HongTaInfo.getWebUrl());
    }

    /** The host's part: it tells the hall its user and screens; the page's calls reach them. */
    @Test
    public void pageGetsTheHostsUserAndAsksForItsScreens() throws Exception {
        AppSupport app = AppSupport.launch();
        CordovaWebViewActivity hall = HallSupport.open(app, "网上营业厅");
        KhtCommandPlugin kht = (KhtCommandPlugin) hall.getPlugin("KhtCommand");
        HongTaInfo.setUserInfo("张三", "10001", "S42");
        final java.util.List<String> asked = new java.util.ArrayList<>();
        HongTaInfo.setOnActionOpenStockCuacctAccount(a -> asked.add("open " + (a == hall)));
        HongTaInfo.setOnActionBindStockCuacctAccount(a -> asked.add("bind " + (a == hall)));
        HongTaInfo.setOnActionUserRegisterOrLogin(a -> asked.add("login " + (a == hall)));
        try {
            assertTrue(hall.exec("KhtCommand", "getNativeUserInfo", "k1", "[]"));
            JSONObject user = (JSONObject) kht.callbackContext.getResult();
            assertEquals("张三", user.getString("userName"));
            assertEquals("10001", user.getString("userCuacct"));
            assertEquals("S42", user.getString("session"));
            assertTrue(hall.exec("KhtCommand", "openStockCuacctAccount", "k2", "[]"));
            assertTrue(hall.exec("KhtCommand", "bindStockCuacctAccount", "k3", "[]"));
            assertTrue(hall.exec("KhtCommand", "userRegisterOrLogin", "k4", "[]"));
            assertEquals(java.util.List.of("open true", "bind true", "login true"), asked);
        } finally {
            HongTaInfo.setUserInfo(null, null, null);
            HongTaInfo.setOnActionOpenStockCuacctAccount(null);
            HongTaInfo.setOnActionBindStockCuacctAccount(null);
            HongTaInfo.setOnActionUserRegisterOrLogin(null);
        }
    }

    /** Started without an address, the hall loads its own page over https. */
    @Test
    public void hallWithoutAnAddressLoadsItsPageOverHttps() {
        CordovaWebViewActivity hall = Robolectric.buildActivity(CordovaWebViewActivity.class).setup().get();
        String url = shadowOf(HallSupport.findWeb(hall.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
    }
}
