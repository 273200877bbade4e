/*
 * Stand-in for the SDK vendor's CordovaActivityCustom, a Cordova host activity (not published by
 * any registry). A plain host: a title bar and a web view, the plugins listed in
 * assets/cordova/plugins.properties (service=plugin class), and the exec() bridge.
 */
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Pages call {@code window.CordovaBridge.exec(service, action, callbackId, argsJson)}; the answer
 * comes back through the plugin's CallbackContext. The extra "TITLE" is shown above the page.
 */
public class CordovaActivityCustom extends Activity implements CordovaInterface {
    public static final String PLUGIN_TABLE = "cordova/plugins.properties";
    public static final String BRIDGE = "CordovaBridge";
    private static final String TAG = "CordovaActivityCustom";

    protected WebView appView;
    protected TextView titleView;
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<String, CordovaPlugin>();
    private CordovaPlugin activityResultCallback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(Color.parseColor("#D43B33"));
        titleView.setTextSize(18);
        titleView.setPadding(0, 20, 0, 20);
        String title = getIntent() == null ? null : getIntent().getStringExtra("TITLE");
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(TextView.GONE);
        } else {
            titleView.setText(title);
        }
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        appView = new WebView(this);
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setDomStorageEnabled(true);
        appView.setWebViewClient(new HostClient());
        appView.addJavascriptInterface(new Bridge(), BRIDGE);
        root.addView(appView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadPlugins();
    }

    private void loadPlugins() {
        Properties table = new Properties();
        try {
            InputStream in = getAssets().open(PLUGIN_TABLE);
            try {
                table.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "no plugin table: " + e.getMessage());
        }
        for (String service : table.stringPropertyNames()) {
            try {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(table.getProperty(service).trim()).newInstance();
                plugin.initialize(this);
                plugins.put(service, plugin);
            } catch (Exception e) {
                Log.e(TAG, "bad plugin " + service + ": " + e);
            }
        }
    }

    /** The plugin registered under the service name, or null. */
    public CordovaPlugin getPlugin(String service) {
        return plugins.get(service);
    }

    /**
     * Loads a page. When the system property {@value #HOST_SETTING} is set (runs and tests), an
     * http(s) page's host is replaced by it, the port kept.
     */
    public void loadUrl(String url) {
        appView.loadUrl(redirect(url));
    }

    public static final String HOST_SETTING = "h5.host";

    static String redirect(String url) {
        String host = System.getProperty(HOST_SETTING);
        if (host == null || host.length() == 0 || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String authority = uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
        activityResultCallback = plugin;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onNewIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (appView != null) {
            appView.destroy();
        }
        super.onDestroy();
    }

    /** Runs an exec() call; false when the service or action is unknown or the page may not call. */
    public boolean exec(String service, String action, String callbackId, String argsJson) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null || !allowed(appView.getUrl(), Hook.BRIDGE)) {
            return false;
        }
        try {
            JSONArray args = new JSONArray(TextUtils.isEmpty(argsJson) ? "[]" : argsJson);
            return plugin.execute(action, new CordovaArgs(args), new CallbackContext(callbackId, appView));
        } catch (Exception e) {
            Log.e(TAG, "exec " + service + "." + action + ": " + e);
            return false;
        }
    }

    enum Hook { BRIDGE, NAVIGATION, EXTERNAL, REQUEST }

    /** True when some plugin answers TRUE for the url; urls of local files are always allowed. */
    boolean allowed(String url, Hook hook) {
        if (url == null || url.startsWith("file:") || url.startsWith("about:")) {
            return true;
        }
        for (CordovaPlugin plugin : plugins.values()) {
            Boolean ok;
            switch (hook) {
                case BRIDGE:
                    ok = plugin.shouldAllowBridgeAccess(url);
                    break;
                case NAVIGATION:
                    ok = plugin.shouldAllowNavigation(url);
                    break;
                case EXTERNAL:
                    ok = plugin.shouldOpenExternalUrl(url);
                    break;
                default:
                    ok = plugin.shouldAllowRequest(url);
                    break;
            }
            if (Boolean.TRUE.equals(ok)) {
                return true;
            }
        }
        return false;
    }

    final class Bridge {
        @JavascriptInterface
        public boolean exec(final String service, final String action, final String callbackId, final String argsJson) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return CordovaActivityCustom.this.exec(service, action, callbackId, argsJson);
            }
            FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CordovaActivityCustom.this.exec(service, action, callbackId, argsJson);
                }
            });
            runOnUiThread(task);
            try {
                return task.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                return false;
            }
        }
    }

    final class HostClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (allowed(url, Hook.NAVIGATION)) {
                return false;
            }
            if (allowed(url, Hook.EXTERNAL)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (allowed(url, Hook.REQUEST)) {
                return null;
            }
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
    }
}
