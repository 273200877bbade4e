package com.evtanix.optimize;

import android.app.Activity;
import android.os.Message;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.WebViewActivity;

/**
 * Carries out the client calls (hexinclient://name?args) of pages shown in WebViewActivity, as
 * the in-app browser does: close_window closes the page, docookie refreshes the login cookie, and
 * the change-user call switches the user.
 */
public final class JsCommandManager {

    private static JsCommandManager instance;

    private JsCommandManager() {
    }

    public static synchronized JsCommandManager getInstance() {
        if (instance == null) {
            instance = new JsCommandManager();
        }
        return instance;
    }

    /** msg: the call's name in its data under WebViewActivity.KEY_JS_NAME, the args in obj. */
    public void execute(Message msg, Activity activity) {
        String name = msg.getData().getString(WebViewActivity.KEY_JS_NAME);
        if (name == null) {
            return;
        }
        if (name.contains("close_window")) {
            activity.finish();
        } else if (name.contains("docookie")) {
            SessionManager.getInstance().updateCookie();
        } else if (name.contains(Browser.WEBVIEW_ACTION_CHANGE_USER)) {
            RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
        }
    }
}
