package com.evtanix.plat.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.OkButtonDismissListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The user login screen, over the main screen: it shows the login layout (extra "layoutId", the
 * user login page of the frames config) and the pages the login leads to (register, exit), one
 * at a time; each page's root view is its component. An url (extra "url") goes to the first page
 * as a type 19 parameter.
 */
public class LoginAndRegisterActivity extends Activity {

    private ViewGroup screen;
    private ComponentLifecycle current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_frame);
        screen = (ViewGroup) findViewById(R.id.login_screen);
        int layoutId = getIntent().getIntExtra("layoutId", R.layout.page_login_new);
        showPage(layoutId, 0);
        String url = getIntent().getStringExtra("url");
        if (url != null && current != null) {
            current.parseRuntimeParam(new RuntimeParam(19, url));
        }
    }

    /**
     * Replaces the shown page with the layout's page. The animation kind (0 none, 2 leaving) is
     * not drawn here.
     */
    public void showPage(int layoutId, int animation) {
        if (current != null) {
            current.onBackground();
            current.onRemove();
            current = null;
        }
        screen.removeAllViews();
        View page = getLayoutInflater().inflate(layoutId, screen, false);
        screen.addView(page);
        if (page instanceof ComponentLifecycle) {
            current = (ComponentLifecycle) page;
            current.onPageFinishInflate();
            current.onForeground();
        }
    }

    /**
     * Leaves the login screen (logged in or skipped): the trading login shown again under it does
     * not ask for it at once (is_hq_login_closeable).
     */
    public void exitLogin() {
        UserInfo user = RequestDispatcher.getUserInfo();
        if (user != null) {
            user.setHqLogin(true);
        }
        finish();
    }

    /** The user confirmed the jump out of the login screen: it closes, the main screen goes on. */
    public void confirmJump() {
        exitLogin();
    }

    /** Back from the jump confirmation to the register page. */
    public void backToRegister() {
        showPage(R.layout.page_register, 2);
    }

    /** A notice with an ok button. */
    public void showAlert(int titleRes, int messageRes) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = DialogFactory.createDialog(this, getString(titleRes),
                getString(messageRes), getString(R.string.label_ok_key));
        if (dialog != null) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new OkButtonDismissListener(dialog));
            dialog.show();
        }
    }

    /** A notice with the message (a login or register answer); false when none could be shown. */
    public boolean showMessage(final String message) {
        if (isFinishing() || message == null || message.length() == 0) {
            return false;
        }
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMessage(message);
                }
            });
            return true;
        }
        Dialog dialog = DialogFactory.createDialog(this, getString(R.string.revise_notice),
                message, getString(R.string.label_ok_key));
        if (dialog == null) {
            return false;
        }
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new OkButtonDismissListener(dialog));
        dialog.show();
        return true;
    }

    /** The login (or binding) succeeded: the login screen closes. */
    public void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitLogin();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (current != null) {
            current.onBackground();
            current.onRemove();
            current = null;
        }
        super.onDestroy();
    }
}
