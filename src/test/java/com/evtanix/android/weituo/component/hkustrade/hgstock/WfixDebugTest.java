package com.evtanix.android.weituo.component.hkustrade.hgstock;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Map;

/** TEMPORARY debug (wfix), to be deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WfixDebugTest {

    static void page(com.evtanix.plat.android.AppSupport app, String at) throws Exception {
        android.view.View v = com.evtanix.plat.android.Ui.find(app.activity(), "jumpapp_view");
        System.err.println("WFIX " + at + " jump=" + (v == null ? "none" : System.identityHashCode(v) + " vis=" + v.getVisibility()
                + " kids=" + ((android.view.ViewGroup) v).getChildCount() + " shown=" + v.isShown()));
        android.view.View b = com.evtanix.plat.android.Ui.find(app.activity(), "weituo_btn_login");
        while (b != null && !b.getClass().getSimpleName().equals("WeituoLogin")) {
            b = b.getParent() instanceof android.view.View ? (android.view.View) b.getParent() : null;
        }
        System.err.println("WFIX    login=" + (b == null ? "none" : System.identityHashCode(b)));
        Class<?> c = Class.forName("com.evtanix.android.weituo.component.JumpAppView");
        Field cd = c.getDeclaredField("cacheDir");
        cd.setAccessible(true);
        if (cd.get(null) != null) {
            System.err.println("WFIX    cache file " + new java.io.File((java.io.File) cd.get(null), "JumpAppInfo.txt").exists());
        }
        for (String n : new String[] {"requesting", "removed", "title", "cacheDir"}) {
            Field f = c.getDeclaredField(n);
            f.setAccessible(true);
            System.err.println("WFIX    " + n + "=" + f.get(null));
        }
    }

    @Test
    public void a() throws Exception {
        com.evtanix.plat.android.AppSupport app = com.evtanix.plat.android.AppSupport.launch();
        com.evtanix.plat.android.WeituoSupport.userLogin(app);
        com.evtanix.plat.android.QuoteSupport.open(app, 2602, null);
        page(app, "login page");
        app.type("weituo_edit_account", com.evtanix.plat.android.WeituoSupport.ACCOUNT);
        app.type("weituo_edit_trade_password", com.evtanix.plat.android.WeituoSupport.PASSWORD);
        app.tap("weituo_btn_login");
        app.settle(2000);
        page(app, "after login");
        app.settle(2000);
        page(app, "after login+2s");
        com.evtanix.plat.android.WeituoSupport.open(app, 2601, null);
        app.tap("exit_btn");
        com.evtanix.plat.android.WeituoSupport.tapInDialog(app, "ok_btn");
        page(app, "after exit");
        com.evtanix.plat.android.WeituoSupport.open(app, 2682, null);
        page(app, "after 2682");
        app.settle(3000);
        page(app, "after 3s");
        System.err.println("WFIX texts " + app.texts());
    }
}
