package com.evtanix.android.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.evtanix.optimize.HttpHostSetting;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.WebViewExChromeClient;
import com.evtanix.optimize.WebViewExClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's web view. Below Android 4.2 the objects given to addJavascriptInterface are not
 * handed to the platform (whose bridge exposes every method): the view injects a script per
 * object whose functions call prompt("hexinbridge:" + JSON {obj, func, args}), and answers the
 * prompt by calling the method itself. The fixed addresses it loads follow the h5.host setting.
 */
public class WebViewEx extends WebView {

    private static final String PROMPT_PREFIX = "hexinbridge:";

    private final Map<String, Object> jsInterfaces = new HashMap<String, Object>();
    private final boolean jsBridgeDisabled = Build.VERSION.SDK_INT >= 17;

    public WebViewEx(Context context) {
        super(context);
        init();
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (!jsBridgeDisabled && Build.VERSION.SDK_INT >= 11) {
            super.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        setWebViewClient(new WebViewExClient(this));
        setWebChromeClient(new WebViewExChromeClient(this));
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (jsBridgeDisabled) {
            super.addJavascriptInterface(object, name);
        } else if (object != null && name != null) {
            jsInterfaces.put(name, object);
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (jsBridgeDisabled) {
            super.removeJavascriptInterface(name);
        } else {
            jsInterfaces.remove(name);
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(HttpHostSetting.apply(url));
    }

    /** Defines the bridge objects in the page (again: pages replace their window). */
    public void injectJavascriptInterfaces(WebView view) {
        if (jsBridgeDisabled || jsInterfaces.isEmpty()) {
            return;
        }
        StringBuilder js = new StringBuilder("javascript:(function(){");
        for (Map.Entry<String, Object> e : jsInterfaces.entrySet()) {
            String name = e.getKey();
            js.append("if(!window.").append(name).append("){window.").append(name).append("={");
            boolean first = true;
            for (Method m : e.getValue().getClass().getMethods()) {
                if (m.getDeclaringClass() == Object.class) {
                    continue;
                }
                if (!first) {
                    js.append(',');
                }
                first = false;
                js.append(m.getName()).append(":function(){return prompt('").append(PROMPT_PREFIX)
                        .append("'+JSON.stringify({obj:'").append(name).append("',func:'").append(m.getName())
                        .append("',args:Array.prototype.slice.call(arguments)}));}");
            }
            js.append("};}");
        }
        js.append("})()");
        view.loadUrl(js.toString());
    }

    /** Whether the platform's own bridge is used (Android 4.2 and later). */
    public static boolean isJsBridgeDisabled(WebViewEx webView) {
        return webView.jsBridgeDisabled;
    }

    /** Answers a bridge call made by an injected object; false for any other prompt. */
    public static boolean handleJsPrompt(WebViewEx webView, WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PROMPT_PREFIX)) {
            return false;
        }
        try {
            JSONObject call = new JSONObject(message.substring(PROMPT_PREFIX.length()));
            Object target = webView.jsInterfaces.get(call.getString("obj"));
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            if (target != null) {
                for (Method m : target.getClass().getMethods()) {
                    if (m.getName().equals(call.getString("func")) && m.getParameterTypes().length == count) {
                        Object[] values = new Object[count];
                        for (int i = 0; i < count; i++) {
                            values[i] = args.isNull(i) ? null : String.valueOf(args.get(i));
                        }
                        Object ret = m.invoke(target, values);
                        result.confirm(ret == null ? "" : String.valueOf(ret));
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logError("WebViewEx", "bad bridge call " + message);
        } catch (Exception e) {
            Logger.logError("WebViewEx", "bridge call failed: " + e);
        }
        result.cancel();
        return true;
    }
}
