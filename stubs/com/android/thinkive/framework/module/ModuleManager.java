/*
 * Stand-in for the Thinkive framework's ModuleManager (no registry serves the framework).
 */
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.view.MyWebView;

import java.util.concurrent.ConcurrentHashMap;

/** The loaded H5 modules: module name to the web view showing it. */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final ConcurrentHashMap<String, MyWebView> modules = new ConcurrentHashMap<String, MyWebView>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerModule(String name, MyWebView webView) {
        modules.put(name, webView);
    }

    public MyWebView getModule(String name) {
        return modules.get(name);
    }

    public void removeModule(String name) {
        modules.remove(name);
    }
}
