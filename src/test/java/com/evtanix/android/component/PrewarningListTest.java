package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.evtanix.optimize.CharPermuter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.StubServer;

/** My price warnings (2105): the user's warnings from the alarm service, deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrewarningListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    @Test
    public void listsTheUsersWarningAndDeletesItByLongPress() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2105, null);
        assertTrue(app.texts().toString(), app.texts().contains("您还没有设置股价预警"));

        // a warning as the warning page submits it, for the user the list asks about
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        String userid = CharPermuter.permute(user == null || user.getAccountKey() == null ? "" : user.getAccountKey().trim());
        String account = CharPermuter.permute(user == null || user.getUserName() == null ? "" : user.getUserName().trim());
        RequestDispatcher.sendRequestDefault(4203, 1101, -1, "host=alarm\r\nflag=post\r\nurl=reqtype=addalarm"
                + "&platform=gphone&appname=股价预警&account=" + account + "&userid=" + userid
                + "&stockcode=600519&stockname=贵州茅台&arr0=a,9999.00|g");
        app.settle(1000);
        Map<String, String> held = QuoteSupport.quotes(server).alarmsOf(userid);
        assertEquals("a,9999.00|g", held.get("600519"));

        QuoteSupport.open(app, 2105, null);
        assertTrue(app.texts().toString(), app.texts().contains("贵州茅台 600519"));
        assertTrue(app.texts().contains("股价涨到9999.00元；公告提醒"));

        ListView list = (ListView) Ui.find(app.activity(), "prewarning_list");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        app.settle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1500);
        assertTrue(QuoteSupport.quotes(server).alarmsOf(userid).isEmpty());
        assertTrue(app.texts().toString(), app.texts().contains("您还没有设置股价预警"));
    }
}
