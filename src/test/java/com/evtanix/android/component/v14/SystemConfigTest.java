package com.evtanix.android.component.v14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evtanix.android.component.FeedbackBrowser;
import com.evtanix.optimize.DownloadProgressListener;
import com.evtanix.optimize.DownloadTask;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The settings page (2282, the 我的 tab, from the home grid's 系统设置 after the user login it
 * asks for is skipped): its configured rows open their pages (the push switch turns push off and
 * on; the feedback page loads its address); the trading login length chosen is kept.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemConfigTest {

    /** Opens the settings as a user does: the home grid's tile, then 跳过 on the user login. */
    private static AppSupport openSettings() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("系统设置");
        app.tap("跳过");
        return app;
    }

    @Test
    public void rowsOpenTheirPagesAndLoginLengthKept() throws Exception {
        AppSupport app = openSettings();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("交易登录时长", "切换账号", "检查更新")));
        String[] rows = {"K线设置", "推送设置", "关于我们", "意见反馈"};
        int[] frames = {1724, 2900, 2806, 1722};
        for (int i = 0; i < rows.length; i++) {
            app.tap(rows[i]);
            assertEquals(rows[i], frames[i], com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
            if (frames[i] == 2900) {
                // the push switch: off, a message pushed meanwhile doesn't come; on, one pushed then comes
                server.StubServer stubServer = AppSupport.server();
                int asked = stubServer.requests().size();
                Ui.touch(app.activity(), "push_setting_switch");
                assertTrue(!PreferenceStore.getBoolean(app.activity(), "push_setting.dat", "open_push", true));
                // the last beat goes out on its own thread: the message is pushed once the server has had it
                WeituoSupport.until(app, () -> beat(stubServer, asked, true));
                assertTrue("no last beat", beat(stubServer, asked, true));
                app.settle(200);
                stubServer.push("开关提示", "推送开关测试", "600000");
                app.settle(1000);
                assertTrue(pushed("开关提示") == null);
                // on: a message pushed once the server has had the first beat comes
                int resumed = stubServer.requests().size();
                Ui.touch(app.activity(), "push_setting_switch");
                WeituoSupport.until(app, () -> beat(stubServer, resumed, false));
                assertTrue("no beat once on", beat(stubServer, resumed, false));
                stubServer.push("开关已开", "推送开关测试", "600000");
                WeituoSupport.until(app, () -> pushed("开关已开") != null);
                assertTrue("no message once on", pushed("开关已开") != null);
                ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
            } else if (frames[i] == 1722) {
                // the feedback address with the platform's parameters
                String url = shadowOf(find(app.activity().getWindow().getDecorView(), FeedbackBrowser.class)).getLastLoadedUrl();
                assertTrue(url, url.startsWith("http://127.0.0.1:8080/feedback/index.html?platform=gPhone&"));
            }
            app.back();
        }
        assertTrue(app.texts().contains("交易登录时长"));

        app.tap("account_login_length_layout");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        SystemSettingLoginLength choice = find(dialog.getWindow().getDecorView(), SystemSettingLoginLength.class);
        choice.getChildAt(0).performClick();
        dialog.findViewById(app.activity().getResources().getIdentifier("ok_btn", "id", app.activity().getPackageName())).performClick();
        assertEquals(15, PreferenceStore.getInt(app.activity(), "_sp_quitweituo_timeout", "quitweituo_timeout", 30));
    }

    /**
     * "检查更新" (check for update): up to date, the settings stay; with a newer version offered,
     * the update page (107) shows its notes and "update now" downloads the package to the end.
     */
    @Test
    public void checkForUpdateOffersTheNewVersionAndDownloadsIt() throws Exception {
        AppSupport app = openSettings();
        AppSupport.h5().home().release(0, false, "");
        app.tap("system_config_check_update");
        app.settle(1500);
        assertEquals(2282, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());

        AppSupport.h5().home().release(99, false, "新增港股通行情");
        app.tap("system_config_check_update");
        app.settle(1500);
        assertEquals(107, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("发现新版本", "新增港股通行情")));
        app.tap("btn_update_ok");
        app.settle(3000);
        assertTrue(app.texts().toString(), app.texts().contains("下载完成，正在安装"));
        // a download that ends before its page listens still tells the next listener of its end, once
        DownloadTask early = new DownloadTask("http://127.0.0.1:8080/update/app.apk", app.activity().getFilesDir() + "/early.apk", "early");
        early.start();
        WeituoSupport.until(app, () -> !early.isRunning());
        List<String> heard = new java.util.ArrayList<>();
        DownloadProgressListener listener = new DownloadProgressListener() {
            public void onDownloadProgress(String taskName, long currentSize, long totalSize) {
            }

            public void onDownloadfinish(String savePath, String taskName) {
                heard.add(taskName);
            }
        };
        early.setProgressListener(listener);
        early.setProgressListener(listener);
        assertEquals(List.of("early"), heard);
        AppSupport.h5().home().release(0, false, "");
    }

    /** A forced update opens the forced update page (110); its other button ("退出") leaves the app. */
    @Test
    public void forcedUpdateLeavesTheAppOnExit() throws Exception {
        AppSupport app = openSettings();
        AppSupport.h5().home().release(99, true, "旧版本已停止服务");
        try {
            app.tap("system_config_check_update");
            app.settle(1500);
            assertEquals(110, com.evtanix.optimize.RequestDispatcher.getCurrentPageId());
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("发现新版本", "旧版本已停止服务", "退出")));
            app.tap("btn_update_cancel");
            app.settle(500);
            assertTrue(app.activity().isFinishing());
        } finally {
            AppSupport.h5().home().release(0, false, "");
        }
    }

    /** Whether the server has had a push beat (the last, type 3, or another) since its request number from. */
    private static boolean beat(server.StubServer stubServer, int from, boolean last) {
        return stubServer.requests().stream().skip(from)
                .anyMatch(r -> r.frameId == 8888 && r.payload.length > 0 && (r.payload[0] == 3) == last);
    }

    /** The shown dialog of the pushed message with this title, or null. */
    private static android.app.Dialog pushed(String title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Ui.texts(d.getWindow().getDecorView()).contains(title)) {
                return d;
            }
        }
        return null;
    }

    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
