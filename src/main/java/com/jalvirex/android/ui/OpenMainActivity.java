/*
 * Hosts an OpenWebFragment that loads the url passed in the launching intent, and registers itself
 * with ThinkiveInitializer from onCreate until onDestroy. On each start it copies the WebView
 * cookie for the stored server url into NetWorkService. Back first dismisses a showing
 * KeyboardManager keyboard. Otherwise a second press within two seconds releases the fragment's
 * WebView and finishes. On destroy it removes the open module and pops its registration.
 */
package com.jalvirex.android.ui;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.jalvirex.android.common.Constant;
import com.jalvirex.mobile.account.R;

import org.json.JSONObject;

public class OpenMainActivity extends FragmentActivity {
    /**
     * Time of the back press that last showed the exit toast. It is reset to 0 when the second
     * press exits.
     */
    private long mFirstPressedBackKeyTime = 0;
    private static final int INTERVAL_TIME = 2000;
    private OpenWebFragment openWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxc_kh_activity_main);
        // Remote WebView debugging is enabled only for debuggable builds on API 19 (KitKat) or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        initViews();

        ThinkiveInitializer.getInstance().pushActivity(getClass().getName(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        syncMyCookies();
    }

    private void syncMyCookies() {
        //同步cookie,以android的支持的cookie为准
        CookieSyncManager.createInstance(this).sync();
        CookieManager manager = CookieManager.getInstance();
        // The cookie is read from Android's CookieManager for the url saved under serverUrl.
        // Nothing is copied into NetWorkService if that url or its cookie is empty.
        String serverUrl = new MemoryStorage().loadData("serverUrl");
        if (!TextUtils.isEmpty(serverUrl)) {
            String androidCookie = manager.getCookie(serverUrl);
            Log.e("asos", "serverUrl == " + serverUrl);
            if (!TextUtils.isEmpty(androidCookie)) {
                NetWorkService.getInstance().setCookie(serverUrl, androidCookie);
            }
        }
    }

    protected void initViews(){
        openWebFragment = new OpenWebFragment();
        Bundle bundle = new Bundle();
        // If the launching intent has no url extra, null goes into the bundle. The fragment is
        // then added to the fxc_kh_content_main container.
        String url = getIntent().getStringExtra("url");
        bundle.putString("url",url);
        openWebFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fxc_kh_content_main, openWebFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (KeyboardManager.getInstance() != null && KeyboardManager.getInstance().isShowing()) {
            KeyboardManager.getInstance().dismiss();
        } else {
            long secondPressedBackKeyTime = System.currentTimeMillis();
            // For example, presses at 10000 and 11500 ms differ by 1500, which is not over 2000,
            // so the second press exits. A press at 12500 after one at 10000 differs by 2500, so
            // it only shows the toast again and restarts the window.
            if (secondPressedBackKeyTime - mFirstPressedBackKeyTime > INTERVAL_TIME) {
                Toast.makeText(this, "再按一次退出开户流程", Toast.LENGTH_SHORT).show();
                mFirstPressedBackKeyTime = secondPressedBackKeyTime;
            } else {
                mFirstPressedBackKeyTime = 0;
                if (openWebFragment != null) {
                    openWebFragment.getWebView().setIsPersistence(false);
                    WebViewManager.getInstance().releaseWebView(openWebFragment.getWebView());
                }
                finish();
            }
        }
    }

    /**
     * Sends message 50107 with an empty JSON body to the H5 page of the given fragment.
     */
    private void sendMessage50107(BaseWebFragment openWebFragment) {
        JSONObject data = new JSONObject();
        AppMessage message = new AppMessage(50107, data);
        openWebFragment.sendMessageToH5(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the module named by OPEN_MODEL_NAME and pops the activity entry pushed in
        // onCreate.
        ModuleManager.getInstance().removeModule(Constant.OPEN_MODEL_NAME);
        ThinkiveInitializer.getInstance().popActivity(getClass().getName());
    }
}
