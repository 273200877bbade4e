/*
 * Background task that reads the text ColorUtil.requestUrl returns for the first-page config URL
 * resource and parses it into nodes with the loader. It saves the nodes only when they differ from
 * the current ones. With a callback, saved nodes are also applied and the callback hears true,
 * while an empty fetch, empty parse, unchanged nodes, failed save or exception reports false.
 * Without a callback the nodes are saved with false and not applied. Each successful save writes
 * the raw text to firstpage/firstpage_nodes_qs.txt under the cache directory.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.util.Collection;

class NodeConfigTask implements Runnable {

    final NodeConfigCallback callback;

    final NodeConfigLoader loader;

    NodeConfigTask(NodeConfigLoader loader, NodeConfigCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        String configJson2 = ColorUtil.requestUrl(HexinApplication.getInstance().getResources().getString(R.string.firstpage_config_url_qs));
        if (configJson2 == null || "".equals(configJson2)) {
            if (callback != null) {
                callback.notifyNodeConfigDataArrive(false);
            }
            return;
        }
        Collection nodes = loader.parseNodes(configJson2);
        if (nodes == null || nodes.isEmpty()) {
            if (callback != null) {
                callback.notifyNodeConfigDataArrive(false);
            }
            return;
        }
        if (loader.isSameNodes(nodes, loader.getCurrentNodes())) {
            if (callback != null) {
                callback.notifyNodeConfigDataArrive(false);
            }
            return;
        }
        try {
            if (callback != null) {
                if (loader.saveNodes(nodes, true)) {
                    loader.applyNodes(nodes);
                    callback.notifyNodeConfigDataArrive(true);
                    // The cache file is written after the callback has heard true. If writing
                    // throws, the catch also reports false.
                    File file = new File(HexinApplication.getInstance().getCacheDir().getAbsolutePath()+File.separator+
                             "firstpage"+File.separator+"firstpage_nodes_qs.txt");
                    ColorUtil.writeText(file, configJson2);
                } else {
                    callback.notifyNodeConfigDataArrive(false);
                }
            } else  if (loader.saveNodes(nodes, false)) {
                File file = new File(HexinApplication.getInstance().getCacheDir().getAbsolutePath()+File.separator+
                                "firstpage"+File.separator+"firstpage_nodes_qs.txt");
                ColorUtil.writeText(file, configJson2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.notifyNodeConfigDataArrive(false);
            }
        }
    }
}
