package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The node config of the home page: which nodes it shows, in which order. It starts from the
 * cached copy (cache/firstpage/firstpage_nodes_qs.txt) or the one in the assets and is checked
 * against R.string.firstpage_config_url_qs by {@link NodeConfigTask}.
 * <p>
 * Text form: {"nodes":[{"type":"ads_qs","title":"...","url":"data address","icon":"...",
 * "more":"...","order":1}, ...]}.
 */
public class NodeConfigLoader {

    static final String FILE_NAME = "firstpage_nodes_qs.txt";

    private static NodeConfigLoader instance;

    private List<FirstpageNodeEntity> currentNodes;
    /** A newer config saved while nobody was listening; it is shown when the page is built next. */
    private List<FirstpageNodeEntity> savedNodes;

    public static synchronized NodeConfigLoader getInstance() {
        if (instance == null) {
            instance = new NodeConfigLoader();
        }
        return instance;
    }

    /** The nodes to show, ordered. */
    public synchronized List<FirstpageNodeEntity> getCurrentNodes() {
        if (savedNodes != null) {
            currentNodes = savedNodes;
            savedNodes = null;
        }
        if (currentNodes == null) {
            currentNodes = parseNodes(readLocal());
            if (currentNodes == null) {
                currentNodes = new ArrayList<FirstpageNodeEntity>();
            }
        }
        return currentNodes;
    }

    /** Checks the config address in the background; the callback (may be null) hears the result. */
    public void requestNodeConfig(NodeConfigCallback callback) {
        new Thread(new NodeConfigTask(this, callback), "firstpage_nodes").start();
    }

    /** The nodes of a config text, ordered by their order field; null when the text is not one. */
    List<FirstpageNodeEntity> parseNodes(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(text).getJSONArray("nodes");
            List<FirstpageNodeEntity> nodes = new ArrayList<FirstpageNodeEntity>();
            for (int i = 0; i < array.length(); i++) {
                nodes.add(FirstpageNodeEntity.fromJson(array.getJSONObject(i)));
            }
            Collections.sort(nodes, new Comparator<FirstpageNodeEntity>() {
                @Override
                public int compare(FirstpageNodeEntity a, FirstpageNodeEntity b) {
                    return a.order < b.order ? -1 : a.order == b.order ? 0 : 1;
                }
            });
            return nodes;
        } catch (JSONException e) {
            Logger.logError("NodeConfigLoader", "bad node config: " + e.getMessage());
            return null;
        }
    }

    boolean isSameNodes(Collection<?> nodes, Collection<?> current) {
        if (current == null || nodes.size() != current.size()) {
            return false;
        }
        Iterator<?> a = nodes.iterator();
        Iterator<?> b = current.iterator();
        while (a.hasNext()) {
            if (!a.next().equals(b.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps a new config. It must name a type for every node. With applyNow the caller shows it at
     * once ({@link #applyNodes}); otherwise it is shown the next time the page is built.
     */
    @SuppressWarnings("unchecked")
    synchronized boolean saveNodes(Collection<?> nodes, boolean applyNow) {
        for (Object o : nodes) {
            FirstpageNodeEntity e = (FirstpageNodeEntity) o;
            if (e.type == null || e.type.length() == 0) {
                return false;
            }
        }
        if (!applyNow) {
            savedNodes = new ArrayList<FirstpageNodeEntity>((Collection<FirstpageNodeEntity>) nodes);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    synchronized void applyNodes(Collection<?> nodes) {
        currentNodes = new ArrayList<FirstpageNodeEntity>((Collection<FirstpageNodeEntity>) nodes);
        savedNodes = null;
    }

    private String readLocal() {
        HexinApplication app = HexinApplication.getInstance();
        File cached = new File(app.getCacheDir(), "firstpage" + File.separator + FILE_NAME);
        InputStream in = null;
        try {
            in = cached.exists() ? new FileInputStream(cached) : app.getAssets().open(FILE_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }
}
