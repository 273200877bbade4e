package com.evtanix.android.component.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import h5server.HomeState;

/**
 * Push messages: the broker's messages to a user come once the user logs in; the message centre
 * (2721, from the side menu's node home 2790) lists the user's unread messages of the message
 * service; a tap opens the message (2103), which the service then holds as read.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushMessagePageTest {

    @Test
    public void listShowsUnreadMessagesAndOpenedOneIsRead() throws Exception {
        AppSupport app = AppSupport.launch();
        HomeState home = AppSupport.h5().home();
        String id = home.addMessage("13900000001", "2", "今日开盘提示", "沪深两市今日正常开盘。");
        // the login the trading tab asks for; the broker's messages to this user (the stand-in's
        // push.txt) follow it and show in the app
        app.tap("交易");
        app.type("edit_username_qs_new", "13900000001");
        app.type("edit_password_qs_new", "123456");
        app.tap("btn_login_qs_new");
        android.app.Dialog pushed = null;
        for (int i = 0; i < 30 && pushed == null; i++) {
            app.settle(100);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && com.evtanix.plat.android.Ui.texts(d.getWindow().getDecorView()).contains("盘前提示")) {
                pushed = d;
            }
        }
        assertTrue(pushed != null);
        pushed.dismiss();

        // the message centre: the side menu's node home (2790), its message icon
        app.tap("自选");
        app.tap("菜单");
        java.util.ArrayList<android.view.View> items = new java.util.ArrayList<>();
        app.activity().getWindow().getDecorView().findViewsWithText(items, "首页", android.view.View.FIND_VIEWS_WITH_TEXT);
        items.get(items.size() - 1).performClick();
        app.settle(1500);
        assertEquals(2790, RequestDispatcher.getCurrentPageId());
        app.tap("消息中心");
        app.settle(2000);
        assertEquals(2721, RequestDispatcher.getCurrentPageId());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("未读") && texts.contains("今日开盘提示"));
        // the broker's message pushed to this user is in the user's list too
        assertTrue(texts.toString(), texts.contains("盘前提示"));

        app.tap("今日开盘提示");
        app.settle(2000);
        assertEquals(2103, RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().contains("沪深两市今日正常开盘。"));
        assertTrue(home.message("13900000001", id).read);
        // 全部 lists it too, its title in a read message's grey
        app.back();
        app.settle(1000);
        app.tap("全部");
        app.settle(1500);
        android.widget.TextView read = (android.widget.TextView) com.evtanix.plat.android.Ui.find(app.activity(), "今日开盘提示");
        assertEquals(0xff808080, read.getCurrentTextColor());
        // opened from 全部 too, then back: 未读 can still be chosen
        app.tap("今日开盘提示");
        app.settle(2000);
        app.back();
        app.settle(1000);
        app.tap("未读");
        app.settle(1000);
        assertEquals(0, PushMessagePage.getCurrentIndex(com.evtanix.plat.android.FundSupport.find(app, PushMessagePage.class)));
    }

    /**
     * A message pushed by the server arrives while the app is in front: it is shown in a dialog
     * (not as a notification) until its button is tapped, which opens the page of its stock.
     */
    @Test
    public void aPushedMessageIsShownInTheApp() throws Exception {
        AppSupport app = AppSupport.launch();
        app.settle(2000);
        AppSupport.server().push("盘中提示", "浦发银行发布分红公告", "600000");
        app.settle(3000);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> texts = com.evtanix.plat.android.Ui.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("盘中提示"));
        dialog.findViewById(app.activity().getResources().getIdentifier("ok_btn", "id",
                app.activity().getPackageName())).performClick();
        app.settle(1000);
        assertTrue(!dialog.isShowing());
        assertEquals(2205, RequestDispatcher.getCurrentPageId());
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行") && app.texts().contains("600000"));
        android.app.NotificationManager nm = (android.app.NotificationManager) app.activity()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(0, org.robolectric.Shadows.shadowOf(nm).getAllNotifications().size());
    }

    /**
     * A message pushed while the app is in the background is posted as a status-bar notification
     * whose tap opens the app's main screen with the message.
     */
    @Test
    public void aPushedMessageInTheBackgroundIsNotified() throws Exception {
        AppSupport app = AppSupport.launch();
        app.settle(2000);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.activity()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        int before = org.robolectric.Shadows.shadowOf(nm).getAllNotifications().size();
        app.home();
        AppSupport.server().push("盘后提示", "招商银行发布年报", "600036");
        app.settle(3000);
        List<android.app.Notification> all = org.robolectric.Shadows.shadowOf(nm).getAllNotifications();
        android.app.Notification n = all.stream().filter(x -> "盘后提示".equals(String.valueOf(x.tickerText)))
                .findFirst().orElse(null);
        assertTrue(before + " " + all.size(), n != null && all.size() > before);
        android.content.Intent open = org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(com.evtanix.plat.android.Hexin.class.getName(), open.getComponent().getClassName());
        assertEquals("PUSH", open.getStringExtra("ACCESS"));
        // its layout shows the message's display text
        android.view.View shown = n.contentView.apply(app.activity(), new android.widget.FrameLayout(app.activity()));
        assertEquals("盘后提示", String.valueOf(((android.widget.TextView) shown.findViewById(
                app.activity().getResources().getIdentifier("content", "id", app.activity().getPackageName()))).getText()));
    }

    /** A pushed message puts its title in the badge on the first tab's icon. */
    @Test
    public void aPushedMessageShowsTheFirstTabBadge() throws Exception {
        AppSupport app = AppSupport.launch();
        app.settle(2000);
        AppSupport.server().push("角标提示", "平安银行发布公告", "000001");
        app.settle(3000);
        android.view.ViewGroup tabs = ((com.evtanix.plat.android.Hexin) app.activity()).getTabWidget();
        java.util.ArrayList<android.view.View> badges = new java.util.ArrayList<>();
        tabs.getChildAt(0).findViewsWithText(badges, "角标提示", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, badges.size());
        assertTrue(badges.get(0) instanceof com.evtanix.android.view.BadgeView);
        assertEquals(android.view.View.VISIBLE, badges.get(0).getVisibility());
    }
}
