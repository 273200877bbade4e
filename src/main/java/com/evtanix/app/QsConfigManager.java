/*
 * Lazily created singleton that holds the broker's menu configuration, downloaded as JSON and
 * cached in the file qsconfig.dat. syncConfig compares today's yyyyMMdd number with the saved sync
 * day. On a later day, request sends a packet and receive writes the returned bytes, saves the day
 * and re-parses; otherwise the cached file is parsed. parseConfig picks the wtmenus_ext_list entry
 * whose version matches the app's versionName, or else the root. It flattens the nested wtmenus
 * tree into one list that records each node's parent frame id, and it also sets the new-rules flag
 * and the fmanager map. The getters filter that list by parent frame id and read one field by
 * reflection, falling back to resource arrays when nothing matches.
 */
package com.evtanix.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evtanix.optimize.AssetStreams;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.NetListener;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.plat.android.HexinApplication;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 券商WEB配置管理类 此类可把多层报文按一层来取
 */
public class QsConfigManager implements DataReceiver, NetListener {

    private static QsConfigManager instance;

    private HexinApplication app;

    /**
     * Each node is added before its children, so the list is in depth-first order; top-level nodes
     * without a parent id get -1.
     */
    private ArrayList<MenuEntity> menus;// MENU结构的存放结构

    private boolean newRulesEnabled; // 是否是新股申购规则
    /**
     * Kept as a yyyyMMdd number so that a later day always compares larger.
     */
    private long lastSyncDate;

    private SimpleDateFormat dateFormat;
    
    /**
     * 新后台定制的金融产品的开关
     */
    private HashMap<String, Integer> fmanagerMap;

    private QsConfigManager() {
        this.app = HexinApplication.getInstance();
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        menus = new ArrayList<MenuEntity>();
        newRulesEnabled = false;
        lastSyncDate = 0;
    }

    public static QsConfigManager getInstance() {
        if (instance == null) {
            instance = new QsConfigManager();
        }
        return instance;
    }

    public void syncConfig() {
        try {
            lastSyncDate = Long.parseLong(dateFormat.format(new Date()));
            long synTime = PreferenceStore.getLong(app,
                    "_sp_syn_time_after_auth_success",
                    "syn_qsconfig_date", 0L);
            // The stored default of 0 means a first run always requests.
            boolean needSync = (lastSyncDate - synTime) > 0 ? true : false;
            if (needSync)
                request();
            else
                loadLocalConfig();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof ResourceDataReply) {
            ResourceDataReply pack = (ResourceDataReply) response;
            byte[] dat = pack.getData();
            // The old file is removed first, and the sync day is saved only after the write
            // succeeds. A failed write is therefore requested again on the next sync.
            AssetStreams.deleteFile(app, "qsconfig.dat");
            OutputStream os = null;
            try {
                os = AssetStreams.openOutput(app, "qsconfig.dat");
                os.write(dat);
                os.flush();
                PreferenceStore.putLong(app, "_sp_syn_time_after_auth_success",
                        "syn_qsconfig_date", lastSyncDate);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Parses the file just written, then removes this object from RequestRegistry.
            loadLocalConfig();
            RequestRegistry.removeInstance(this);
        }
    }

    @Override
    public void request() {
        // getSyncFlag yields -1 when the registry lookup throws, and the packet is still sent with
        // that value.
        int flagId = getSyncFlag();
        RequestDispatcher.sendPacketFlags(1005,
                1005, flagId, "", true, true);
    }

    private String getVersionName() {
        PackageManager pm;
        PackageInfo pi = null;
        String pkName = HexinApplication.getInstance().getPackageName();
        pm = HexinApplication.getInstance().getPackageManager();
        String vName = "";
        try {
            // The versionName read here is matched against each "version" in wtmenus_ext_list.
            pi = pm.getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS);
            vName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vName;
    }

    private int getSyncFlag() {
        int flag = -1;
        try {
            flag = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 解析整个报文中的多层结构 提取到成员变量
     */
    private void parseConfig(String jsonStr) {
        if (jsonStr == null || "".equals(jsonStr)) {
            return;
        }
        // Snapshot of the menus, restored if parsing throws; newRulesEnabled and fmanagerMap are
        // not restored.
        ArrayList<MenuEntity> previous = menus != null ? new ArrayList<MenuEntity>(menus) : null;
        if (menus != null)
            menus.clear();
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject current = root;
            if (root.has("wtmenus_ext_list")) {
                JSONArray exts = root.getJSONArray("wtmenus_ext_list");
                for (int i = 0; i < exts.length(); i++) {
                    JSONObject ext = exts.getJSONObject(i);
                    if (ext.has("version")
                            && ext.getString("version").equals(
                                    getVersionName())) {
                        current = ext;
                        break;
                    }
                }
            }
            // The same chosen block feeds all three parsers, so a version block without a key
            // yields nothing for it even if the root has it.
            parseStockApply(current);
            parseMenus(current, -1);
            parseFManager(current);
        } catch (Exception e) {
            menus = previous;
            e.printStackTrace();
        }
    }

    private void loadLocalConfig() {
        File f = new File(HexinApplication.getInstance().getFilesDir()
                .getPath() + File.separator + "qsconfig.dat");
        String menuStr = ColorUtil.readFileToString(f, "GBK");
        if (menuStr == null || "".equals(menuStr)) {
            return;
        }
        parseConfig(menuStr);
    }

    private void parseStockApply(JSONObject json) throws JSONException {
        if (json.has("stockapply")) {
            String value = json.getString("stockapply");
            if ("newRules".equals(value)) {
                newRulesEnabled = true;
            }
        }
    }

    private void parseFManager(JSONObject json) throws JSONException {
        if (json.has("fmanager")) {
            JSONArray fmanagers = json.getJSONArray("fmanager");
            fmanagerMap = new HashMap<String, Integer>();
            for (int i = 0; i < fmanagers.length(); i++) {
                JSONObject fm = fmanagers.getJSONObject(i);
                if (fm.has("fkey") && fm.has("fvalue")) {
                    fmanagerMap.put(fm.getString("fkey"), fm.getInt("fvalue"));
                }
            }
        }
    }

    private void parseMenus(JSONObject json, int fatherId)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, JSONException {
        if (json.has("wtmenus")) {
            JSONArray menuAr = json.getJSONArray("wtmenus");
            for (int i = 0; i < menuAr.length(); i++) {
                JSONObject child = menuAr.getJSONObject(i);
                MenuEntity entity = (MenuEntity) fillEntity(child, new MenuEntity());
                if (entity.getPFrameid() == 0) {// 后台没有传父frameid 就用上一层
                    entity.setPFrameid(fatherId);
                }
                menus.add(entity);
                // The child's own frameid becomes the parent id that its children inherit when
                // they carry none.
                parseMenus(child, entity.getFrameid());// 递归 下一层
            }
        }
    }
    
    public boolean isNewRulesEnabled() {
        return newRulesEnabled;
    }
    
    public int getFManagerValue(String key) {
        // Returns -1 when the map was never built or has no such key.
        if (fmanagerMap != null && fmanagerMap.get(key) != null) {
            return fmanagerMap.get(key);
        }
        return -1;
    }

    public String[] getTitles(int defaultValue) {
        // Frame id -1 selects the top-level menus.
        return getTitles(-1, defaultValue);
    }

    public String[] getImages(int defaultValue) {
        return getImages(-1, defaultValue);
    }

    public int[] getFrameIds(int defaultValue) {
        return getFrameIds(-1, defaultValue);
    }

    public String[] getTitles(int frameId, int defaultValue) {
        String[] titles = collectMenuStrings(frameId, "title");
        // Null means no menu has this parent, so the resource array named by defaultValue is used.
        if (titles == null) {
            // 默认值
            titles = app.getResources().getStringArray(defaultValue);
        }
        return titles;
    }

    public String[] getImages(int frameId, int defaultValue) {
        String[] images = collectMenuStrings(frameId, "img");
        if (images == null) {
            // 默认值
            images = app.getResources().getStringArray(defaultValue);
        }
        return images;
    }

    public int[] getFrameIds(int frameId, int defaultValue) {
        int[] frameids = collectMenuInts(frameId, "frameid");
        if (frameids == null) {
            // 默认值
            frameids = app.getResources().getIntArray(defaultValue);
        }
        return frameids;
    }

    public String[] getExtendStrings(int frameId, int defaultValue) {

        String[] extendstrings = collectMenuStrings(frameId, "extendstr");
        if (extendstrings == null) {
            // 默认值
            extendstrings = app.getResources().getStringArray(defaultValue);
        }
        return extendstrings;
    }

    private ArrayList<Object> collectMenuValues(int parentFrameId,
            String fieldName) {
        ArrayList<Object> values = null;
        if (menus != null && menus.size() > 0) {
            values = new ArrayList<Object>();
            for (int i = 0; i < menus.size(); i++) {
                MenuEntity entity = menus.get(i);
                // Matches on the pFrameid field directly; an entry whose getter throws is skipped,
                // so the result can be shorter than the number of matches.
                if (entity != null && entity.pFrameid == parentFrameId) {
                    try {
                        values.add(getEntityValue(entity, fieldName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return values;
    }

    private String[] collectMenuStrings(int parentFrameId, String fieldName) {
        ArrayList<Object> values = collectMenuValues(parentFrameId, fieldName);
        if (values != null && values.size() > 0) {
            return values.toArray(new String[values.size()]);
        } else {
            return null;
        }
    }

    private int[] collectMenuInts(int parentFrameId, String fieldName) {
        ArrayList<Object> values = collectMenuValues(parentFrameId, fieldName);
        Integer[] is = null;
        if (values != null && values.size() > 0) {
            is = values.toArray(new Integer[values.size()]);
        }
        // Null is passed through when nothing matched, so callers fall back to the default
        // resource.
        return is == null ? null : toIntArray(is);
    }

    /**
     * 转换IntegerList到普通intList
     */
    private int[] toIntArray(Integer[] integers) {
        int[] ints = null;
        if (integers != null && integers.length > 0) {
            ints = new int[integers.length];
            try {
                for (int i = 0; i < integers.length; i++) {
                    ints[i] = integers[i].intValue();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ints;
    }

    // 以下反射方法目前只支持单步取值
    private Object getEntityValue(Object entity, String valueId)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // For each declared field with a getter named get plus the capitalised field name, for
        // example pFrameid to getPFrameid, the getter is invoked when the field name equals
        // valueId; otherwise null is returned.
        Class<? extends Object> clazz = entity.getClass();
        Method[] methods = clazz.getDeclaredMethods();

        for (Field f : clazz.getDeclaredFields()) {
            String methName = toGetterName(f.getName());
            if (hasMethod(methods, methName)) {
                // getMethod finds public methods only, while the presence check above also sees
                // non-public declared ones.
                Method meth = clazz.getMethod(methName);
                if (f.getName().equals(valueId)) {
                    return meth.invoke(entity);
                }
            }
        }
        return null;
    }

    /**
     * 用json字段名字 填充一个实体类 json实体类的字段名称要一一对应实体类 方法名称为 setXXX，参数类型，参数名称 getXXX
     */
    private Object fillEntity(JSONObject json, Object entity)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, JSONException {

        // JSON keys must equal field names exactly. Each setter takes the field's declared type,
        // so a JSON value of another type makes invoke throw, and parseConfig keeps the previous menus.
        Class<? extends Object> clazz = entity.getClass();
        Method[] methods = clazz.getDeclaredMethods();

        for (Field f : clazz.getDeclaredFields()) {
            String fieldName = f.getName();
            // For example, frameid maps to setFrameid; fields without a matching JSON key keep
            // their current values.
            String methName = toSetterName(fieldName);
            if (hasMethod(methods, methName) && json.has(fieldName)) {
                Object value = json.get(fieldName);
                Method meth = clazz.getMethod(methName, f.getType());
                if (value != null)
                    meth.invoke(entity, value);
            }
        }
        return entity;
    }

    private String toGetterName(String fieldName) {
        String methName = "";
        if (fieldName == null || "".equals(fieldName))
            return null;
        methName = "get" + fieldName.substring(0, 1).toUpperCase()
                + fieldName.substring(1);
        return methName;
    }

    private String toSetterName(String fieldName) {
        String methName = "";
        if (fieldName == null || "".equals(fieldName))
            return null;
        methName = "set" + fieldName.substring(0, 1).toUpperCase()
                + fieldName.substring(1);
        return methName;
    }

    private boolean hasMethod(Method[] ms, String methName) {
        boolean ret = false;
        if (ms != null) {
            for (Method m : ms) {
                if (methName.equals(m.getName())) {
                    return true;
                }
            }
        }
        return ret;
    }

    public String[] getMenuStrings(int frameId) {

        // Returns an empty array, never null, when no menu has this parent.
        ArrayList<Object> menuStrs = new ArrayList<Object>();
        if (menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                MenuEntity entity = menus.get(i);
                if (entity != null && entity.pFrameid == frameId) {
                    MenuEntity tmp = entity;
                    menuStrs.add(tmp.toString());
                }
            }
        }
        return menuStrs.toArray(new String[menuStrs.size()]);
    }

    public String getTitleByFrameId(int frameId) {
        String title = "";
        if (menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                MenuEntity entity = menus.get(i);
                // Matches the node's own frameid, unlike the parent-id filters, and returns ""
                // when none matches.
                if (entity != null && entity.frameid == frameId) {
                    MenuEntity tmp = entity;
                    title = tmp.title;
                    break;
                }
            }
        }
        return title;
    }

    @Override
    public void release() {
        RequestRegistry.removeInstance(this);
    }
}
