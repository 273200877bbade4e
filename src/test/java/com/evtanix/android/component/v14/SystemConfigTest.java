package com.evtanix.android.component.v14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The settings page (2282): its configured rows; the trading login length chosen is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemConfigTest {

    @Test
    public void rowsShownAndLoginLengthKept() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2282, null);
        app.settle(1000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("交易登录时长", "切换账号", "检查更新")));

        app.tap("account_login_length_layout");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        SystemSettingLoginLength choice = find(dialog.getWindow().getDecorView());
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
        AppSupport app = AppSupport.launch();
        AppSupport.h5().home().release(0, false, "");
        QuoteSupport.open(app, 2282, null);
        app.settle(1000);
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
        AppSupport.h5().home().release(0, false, "");
    }

    /** A forced update opens the forced update page (110); its other button ("退出") leaves the app. */
    @Test
    public void forcedUpdateLeavesTheAppOnExit() throws Exception {
        AppSupport app = AppSupport.launch();
        AppSupport.h5().home().release(99, true, "旧版本已停止服务");
        try {
            QuoteSupport.open(app, 2282, null);
            app.settle(1000);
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

    private static SystemSettingLoginLength find(android.view.View v) {
        if (v instanceof SystemSettingLoginLength) {
            return (SystemSettingLoginLength) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                SystemSettingLoginLength found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
