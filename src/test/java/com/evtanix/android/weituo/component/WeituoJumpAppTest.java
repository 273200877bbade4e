package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The partner app that the trading login offers: fetched with the first login page, shown
 * by the login page of the next start; not installed, a tap downloads it. A wrong password there
 * shows the server's message over that start's screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoJumpAppTest {

    @Test
    public void aTapOnThePartnerAppDownloadsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppSupport first = AppSupport.launch();
        WeituoSupport.userLogin(first);
        WeituoSupport.open(first, 2602, null);
        // the login page of the next start offers the partner app that the first one fetched
        AppSupport app = AppSupport.launch();
        // its splash shows the opening ad the first start fetched, for the ad's time
        for (int i = 0; i < 30 && !(app.activity() instanceof com.evtanix.plat.android.Hexin); i++) {
            app.settle(100);
        }
        WeituoSupport.userLogin(app);
        WeituoSupport.open(app, 2602, null);
        assertTrue(app.texts().toString(), app.texts().contains("手机开户"));
        assertTrue(app.texts().contains("下载"));

        app.tap("jumpapp_view");
        AlertDialog dialog = (AlertDialog) WeituoSupport.dialog();
        assertEquals(dialog, Ui.dialog(app.activity())); // over this start's screen, not the first one's
        app.device = true; // the system's download service fetches what is asked
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(500);
        assertTrue(app.texts().toString(), app.texts().contains("下载中…"));
        DownloadManager manager = (DownloadManager) app.activity().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(manager).getRequestCount());
        java.io.File apk = new java.io.File(Shadows.shadowOf(Shadows.shadowOf(manager).getRequest(0)).getDestination().getPath());
        assertEquals("partner app", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));

        app.type("weituo_edit_account", WeituoSupport.ACCOUNT);
        app.type("weituo_edit_trade_password", "111111");
        app.tap("weituo_btn_login");
        app.settle(2000);
        android.app.Dialog refused = Ui.dialog(app.activity());
        assertTrue(String.valueOf(refused), refused != null && Ui.texts(
                refused.getWindow().getDecorView()).contains("交易密码错误，请重新输入"));
    }
}
