/*
 * Builds the parameter-editing descriptions for chart indicators and reads the edited values back,
 * working as a set of static helpers around IndexManager's index lists. getDisplayNames and
 * getIndexNames produce two parallel lists, with KLINE first and then each selected indicator.
 * getIndexSetting and findIndexSetting pick a source list, and buildIndexSetting turns that
 * indicator's stored parameter map into an IndexSetting with one IndexParamSetting row per
 * editable value. collectParams and isParamValid go the other way, reading or checking entered
 * text against the min/max table in defaultParams, matched by row position. The shared static
 * state is the cachedIndexes snapshot and the two lookup tables filled in the static blocks.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.widget.EditText;

import com.evtanix.android.component.IndexSettingParamItem;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Stateless apart from its static fields, so every method is called on the class and all callers
 * share the same tables and snapshot.
 */
public class IndexSettingUtil {
    
    /**
     * Maps an indicator id to its local display label. getDisplayNames uses it as a middle
     * fallback, ranking it below a server-provided label and above the raw id.
     */
    private static final HashMap<String, String> displayNames = new HashMap<String, String>();
    public static boolean enabled = false;

    static {
        displayNames.put("KLINE", "K线均线");
        displayNames.put("SQDB", "神奇电波");
        displayNames.put("DDJL", "大单净量");
        displayNames.put("DDJE", "大单金额");
        displayNames.put("ZLMM", "主力买卖");
        displayNames.put("DPQYB", "大盘晴雨表");
        displayNames.put("BBD", "大盘K线BBD");
        displayNames.put("MACD_CLOUD", "MACD云参数");
        displayNames.put("KDJ_CLOUD", "KDJ云参数");
        displayNames.put("WR_CLOUD", "WR云参数");
        displayNames.put("RSI_CLOUD", "RSI云参数");
        displayNames.put("VOL", "成交量");
    }
    /**
     * Per-indicator ordered list of IndexParamDef entries (key, default, min, max). The list
     * position must match the row index built in buildIndexSetting, because collectParams and
     * isParamValid pair an edit row with its definition by position alone.
     */
    private static final HashMap<String, ArrayList<IndexParamDef>> defaultParams = new HashMap<String, ArrayList<IndexParamDef>>();

    /**
     * Snapshot of the selected indexes, replaced only by getIndexSetting(name, false). A call with
     * refresh true reuses whatever this holds, which is the empty list created below until the
     * first non-refresh call.
     */
    public static LinkedList<IndexInfo> cachedIndexes;
    
    static {
        ArrayList<IndexParamDef> normalList;
        
        normalList = new ArrayList<IndexParamDef>();
        // KLINE has a single definition that readKlineParams applies to every moving-average row,
        // so each PERIODn it writes is clamped to 1..1000. VOL rows are read through this same
        // entry.
        normalList.add(new IndexParamDef("PERIOD0", 0, 1, 1000));
        defaultParams.put("KLINE", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        // The order DIF_S, DIF_L, DEA matches rows 0, 1 and 2 of the MACD branch in
        // buildIndexSetting. Reordering either side would save values under the wrong key.
        normalList.add(new IndexParamDef("DIF_S", 12, 5, 40));
        normalList.add(new IndexParamDef("DIF_L", 26, 10, 100));
        normalList.add(new IndexParamDef("DEA", 9, 2, 40));
        defaultParams.put("MACD", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("K", 9, 1, 100));
        normalList.add(new IndexParamDef("D", 3, 2, 40));
        normalList.add(new IndexParamDef("J", 3, 2, 40));
        defaultParams.put("KDJ", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("PERIOD0", 6, 2, 100));
        normalList.add(new IndexParamDef("PERIOD1", 12, 2, 100));
        normalList.add(new IndexParamDef("PERIOD2", 24, 2, 100));
        defaultParams.put("RSI", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("PERIOD0", 10, 2, 100));
        defaultParams.put("WR", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("PERIOD0", 26, 5, 300));
        defaultParams.put("VR", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("MD", 20, 5, 300));
        // WIDTH is the only non-period BOLL value, and its allowed range is 1..10.
        normalList.add(new IndexParamDef("WIDTH", 2, 1, 10));
        defaultParams.put("BOLL", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("PERIOD0", 6, 1, 300));
        normalList.add(new IndexParamDef("PERIOD1", 12, 1, 300));
        normalList.add(new IndexParamDef("PERIOD2", 24, 1, 300));
        defaultParams.put("BIAS", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("DDD_S", 10, 2, 500));
        normalList.add(new IndexParamDef("DDD_L", 50, 10, 500));
        normalList.add(new IndexParamDef("AMA", 10, 1, 500));
        defaultParams.put("DMA", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("PERIOD0", 14, 2, 100));
        defaultParams.put("CCI", normalList);
        
        normalList = new ArrayList<IndexParamDef>();
        normalList.add(new IndexParamDef("PERIOD0", 10, 1, 100));
        defaultParams.put("SAR", normalList);

        // Created here, after defaultParams is filled, so getIndexSetting can always clear and
        // refill it without a null check.
        cachedIndexes = new LinkedList<IndexInfo>();
    }

    /**
     * Returns labels in the same order as getIndexNames, so position i in each list names the same
     * indicator. Each label is the server label if getIndexLabels has one, else the displayNames
     * entry, else the raw id. For example, a selected "BOLL" with no label anywhere shows as
     * "BOLL".
     */
    public static ArrayList<String> getDisplayNames() {
        IndexManager indexManager = IndexManager.getInstance();
        LinkedList<IndexInfo> linkedList = indexManager.getSelectedIndexes();
        HashMap<String, IndexLabel> hashMap = indexManager.getIndexLabels();

        ArrayList<String> display = new ArrayList<String>();
        // KLINE is always placed first, whether or not it appears in the selected list.
        display.add(displayNames.get("KLINE") == null ? "KLINE" : displayNames
                .get("KLINE"));

        if (linkedList != null && linkedList.size() > 0) {
            Iterator<IndexInfo> it = linkedList.iterator();
            while (it.hasNext()) {
                IndexInfo indexInfo =  it.next();
                String id =  indexInfo.getName();
                // KLINE was already added at position 0, so skipping it here keeps both lists free
                // of a duplicate and keeps their positions aligned.
                if("KLINE".equals(id)){
                    continue;
                }
                String name = null;

                if (displayNames.get(id) != null) {
                    name = displayNames.get(id);
                }

                // A non-null server display name overrides the local table entry.
                if (hashMap != null && hashMap.get(id) != null) {
                    IndexLabel il = hashMap.get(id);
                    if (il.getDisplayName() != null) {
                        name = il.getDisplayName();
                    }
                }
                if (name == null) {
                    name = id;
                }
                display.add(name);
            }
        }
        return display;
    }

    /**
     * Ids in the same order as getDisplayNames: KLINE first, then each selected id except KLINE.
     */
    public static ArrayList<String> getIndexNames() {
        LinkedList<IndexInfo> linkedList = IndexManager.getInstance().getSelectedIndexes();
        ArrayList<String> names = new ArrayList<String>();
        names.add("KLINE");
        if (linkedList != null && linkedList.size() > 0) {
            Iterator<IndexInfo> it = linkedList.iterator();
            while (it.hasNext()) {
                IndexInfo indexInfo =  it.next();
                String id =  indexInfo.getName();
                if("KLINE".equals(id)){
                    continue;
                }
                names.add(id);
            }
        }
        return names;
    }

    /**
     * With refresh false, the current selection is copied into cachedIndexes first. With refresh
     * true, the setting is rebuilt from the snapshot taken by the last false call, so later
     * selection changes are not seen.
     */
    public static IndexSetting getIndexSetting(String name, boolean refresh) {
        IndexManager indexManager = IndexManager.getInstance();
        if (!refresh) {
            LinkedList<IndexInfo> indexes = indexManager.getSelectedIndexes();
            cachedIndexes.clear();
            cachedIndexes.addAll(indexes);
        }
        IndexSetting indexSetting = buildIndexSetting(cachedIndexes, name);
        return indexSetting;
    }
    
    /**
     * Looks the name up in the main indexes first and tries the sub indexes only when that returns
     * null. buildIndexSetting also falls back to main plus sub internally, so the two calls differ
     * mainly in which list is consulted first.
     */
    public static IndexSetting findIndexSetting(String name) {
        IndexManager indexManager = IndexManager.getInstance();
        IndexSetting indexSetting = buildIndexSetting(indexManager.getMainIndexes(), name);
        if (indexSetting == null) {
            indexSetting = buildIndexSetting(indexManager.getSubIndexes(), name);
        }
        return indexSetting;
    }

    /**
     * Returns null when there is no activity host, when linkedList2 is null, when no parameter map
     * is found, or when a parameterised indicator has an empty map. In every other case it returns
     * a setting chosen by name. The parameter map is taken from linkedList2 first and from the
     * combined main and sub lists only when that gives null or empty.
     */
    private static IndexSetting buildIndexSetting(LinkedList<IndexInfo> linkedList2,
            String name) {
        IndexSetting indexSetting = null;

        // Fallback list, rebuilt on every call, with the main indexes placed before the sub
        // indexes.
        LinkedList<IndexInfo> linkedList = new LinkedList<IndexInfo>();
        linkedList.addAll(IndexManager.getInstance().getMainIndexes());
        linkedList.addAll(IndexManager.getInstance().getSubIndexes());

        // The activity is needed only for string resources. Without a host the method returns null
        // before any lookup.
        FrameController pageHost = RequestDispatcher.getActivityHost();
        if (pageHost == null) {
            return indexSetting;
        }
        Activity activity = pageHost.getActivity();

        // This local shadows the static defaultParams table. It holds the indicator's current
        // values keyed by name (PERIOD0, DIF_S, NONE, and so on), not IndexParamDef entries.
        HashMap<String, String> defaultParams = null;

        if (linkedList2 != null) {
            IndexInfo indexInfo = IndexManager.findIndex(linkedList2, name);
            if (indexInfo != null) {
                defaultParams = indexInfo.getParams();
            }
            // 从已选指标里面找不到的时候
            if ((defaultParams == null || defaultParams.size() == 0)) {
                // Reached when the chosen list has no entry or only an empty map for this name.
                if(IndexManager.findIndex(linkedList, name) != null){
                    defaultParams = IndexManager.findIndex(linkedList, name).getParams();
                }
            }
        } else {
            return indexSetting;
        }

        // A null map means no setting at all, even for description-only indicators such as SAR.
        if (defaultParams != null) {
            int paramsCount = defaultParams.size();
            
            // NONE is the marker readKlineParams writes when every line was cleared. It yields a
            // setting with null params that still allows adding lines.
            if ("KLINE".equals(name) || "KLINE".equalsIgnoreCase(name)) {
                // MA
                if (defaultParams.get("NONE") != null) {
                    indexSetting = new IndexSetting();
                    indexSetting.params = null;
                    indexSetting.canAdd = true;
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                    		R.string.index_setting_kline_declear);
                } else if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.canAdd = true;
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                    		R.string.index_setting_kline_declear);

                    // At most 6 rows are shown, and reaching the cap disables adding. For example,
                    // 8 stored values give rows PERIOD0..PERIOD5 with canAdd false.
                    if (paramsCount >= 6) {
                        paramsCount = 6;
                        indexSetting.canAdd = false;
                    }

                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    for (int i = 0; i < paramsCount; i++) {
                        IndexParamSetting ips = new IndexParamSetting();
                        ips.index = i;
                        ips.unit = "日均线";
                        // Values are read as PERIOD0, PERIOD1, and so on, so the keys must be
                        // contiguous from 0. readKlineParams writes them that way by numbering
                        // only the surviving entries.
                        ips.value = defaultParams.get("PERIOD" + i);
                        ips.removable = true;
                        list.add(ips);
                    }

                    indexSetting.params = list;
                }
            } else if ("VOL".equals(name)|| "VOL".equalsIgnoreCase(name)) {
                // VOL
                if (defaultParams.get("NONE") != null) {
                    indexSetting = new IndexSetting();
                    indexSetting.params = null;
                    indexSetting.canAdd = true;
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_vol_declear);
                } else if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.canAdd = true;
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_vol_declear);

                    // Same scheme as KLINE, but capped at 5 rows. For example, 5 or more stored
                    // values give 5 rows and canAdd false.
                    if (paramsCount >= 5) {
                        paramsCount = 5;
                        indexSetting.canAdd = false;
                    }

                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    for (int i = 0; i < paramsCount; i++) {
                        IndexParamSetting ips = new IndexParamSetting();
                        ips.index = i;
                        ips.unit = "日均线";
                        ips.value = defaultParams.get("PERIOD" + i);
                        ips.removable = true;
                        list.add(ips);
                    }

                    indexSetting.params = list;
                }
            } else if ("MACD".equals(name)|| "MACD".equalsIgnoreCase(name)) {
                // MACD
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.editable = true;
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_macd_declear);

                    // The range text repeats the IndexParamDef limits for the same key (DIF_S is
                    // 5..40), so changing a limit in the table means changing this text as well.
                    IndexParamSetting short_ip = new IndexParamSetting();
                    short_ip.index = 0;
                    short_ip.value = defaultParams.get("DIF_S");
                    short_ip.label = "短期";
                    short_ip.unit = "日";
                    short_ip.tip = "DIFF:收盘价短期水平与长期平滑移动平均值的差";
                    short_ip.range = "5~40日";

                    IndexParamSetting long_ip = new IndexParamSetting();
                    long_ip.index = 1;
                    long_ip.value = defaultParams.get("DIF_L");
                    long_ip.label = "长期";
                    long_ip.unit = "日";
                    long_ip.range = "10~100日";

                    IndexParamSetting dea_ip = new IndexParamSetting();
                    dea_ip.index = 2;
                    dea_ip.value = defaultParams.get("DEA");
                    dea_ip.label = "    M";
                    dea_ip.tip = "DEA:DIFF的M日平滑移动平均值";
                    dea_ip.range = "2~40日";
                    dea_ip.unit = "日";

                    list.add(short_ip);
                    list.add(long_ip);
                    list.add(dea_ip);

                    indexSetting.params = list;
                }
            } else if ("KDJ".equals(name) || "KDJ".equalsIgnoreCase(name)) {
                // KDJ
                if (paramsCount > 0) {
                    // KDJ rows carry no label or tip, only a range and unit. Their ranges mirror
                    // the K, D and J definitions.
                    indexSetting = new IndexSetting();
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_kdj_declear);

                    IndexParamSetting k_ip = new IndexParamSetting();
                    k_ip.index = 0;
                    k_ip.value = defaultParams.get("K");
                    k_ip.range = "1~100日";
                    k_ip.unit = "日";

                    IndexParamSetting d_ip = new IndexParamSetting();
                    d_ip.index = 1;
                    d_ip.value = defaultParams.get("D");
                    d_ip.range = "2~40日";
                    d_ip.unit = "日";

                    IndexParamSetting j_ip = new IndexParamSetting();
                    j_ip.index = 2;
                    j_ip.value = defaultParams.get("J");
                    j_ip.range = "2~40日";
                    j_ip.unit = "日";

                    list.add(k_ip);
                    list.add(d_ip);
                    list.add(j_ip);

                    indexSetting.params = list;
                }
            } else if ("RSI".equals(name)|| "RSI".equalsIgnoreCase(name)) {
                // RSI
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_rsi_declear);

                    // The three RSI rows map to PERIOD0..PERIOD2, in the same order as the RSI
                    // definitions, and all share the 2..100 range.
                    IndexParamSetting one_ip = new IndexParamSetting();
                    one_ip.index = 0;
                    one_ip.value = defaultParams.get("PERIOD0");
                    one_ip.range = "2~100日";
                    one_ip.unit = "日";

                    IndexParamSetting two_ip = new IndexParamSetting();
                    two_ip.index = 1;
                    two_ip.value = defaultParams.get("PERIOD1");
                    two_ip.range = "2~100日";
                    two_ip.unit = "日";

                    IndexParamSetting three_ip = new IndexParamSetting();
                    three_ip.index = 2;
                    three_ip.value = defaultParams.get("PERIOD2");
                    three_ip.range = "2~100日";
                    three_ip.unit = "日";

                    list.add(one_ip);
                    list.add(two_ip);
                    list.add(three_ip);

                    indexSetting.params = list;
                }
            } else if ("WR".equals(name)|| "WR".equalsIgnoreCase(name)) {
                // WR
                if (paramsCount > 0) {
                    // WR has one row, PERIOD0, with range 2..100.
                    indexSetting = new IndexSetting();
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.editable = true;
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_wr_declear);

                    IndexParamSetting one_ip = new IndexParamSetting();
                    one_ip.index = 0;
                    one_ip.value = defaultParams.get("PERIOD0");
                    one_ip.range = "2~100日";
                    one_ip.unit = "日";

                    list.add(one_ip);

                    indexSetting.params = list;
                }
            } else if ("VR".equals(name) || "VR".equalsIgnoreCase(name)) {
                // VR
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.editable = true;
                    // canAdd is set to false explicitly here, so VR never offers an add action.
                    indexSetting.canAdd = false;
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_vr_declear);

                    IndexParamSetting one_ip = new IndexParamSetting();
                    one_ip.index = 0;
                    one_ip.value = defaultParams.get("PERIOD0");
                    one_ip.range = "5~300日";
                    one_ip.unit = "日";

                    list.add(one_ip);

                    indexSetting.params = list;
                }
            } else if ("BOLL".equals(name)|| "BOLL".equalsIgnoreCase(name)) {
                // BOLL
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.editable = true;
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_boll_declear);

                    // Row 0 is MD and row 1 is WIDTH, matching the order of the BOLL definitions.
                    IndexParamSetting setting0 = new IndexParamSetting();
                    setting0.index = 0;
                    setting0.value = defaultParams.get("MD");
                    setting0.label = "标准差";
                    setting0.tip = "MD:收盘价N日的标准差";
                    setting0.range = "5~300日";
                    setting0.unit = "日";

                    IndexParamSetting setting1 = new IndexParamSetting();
                    setting1.index = 1;
                    setting1.value = defaultParams.get("WIDTH");
                    setting1.label = "    宽度";
                    setting1.range = "1~10日";

                    list.add(setting0);
                    list.add(setting1);

                    indexSetting.params = list;
                }
            } else if ("BIAS".equals(name)|| "BIAS".equalsIgnoreCase(name)) {
                // BIAS
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.editable = true;
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_bias_declear);

                    // The BIAS periods all use 1..300, the widest minimum among the period
                    // indicators.
                    IndexParamSetting setting0 = new IndexParamSetting();
                    setting0.index = 0;
                    setting0.value = defaultParams.get("PERIOD0");
                    setting0.range = "1~300日";
                    setting0.unit = "日";

                    IndexParamSetting setting1 = new IndexParamSetting();
                    setting1.index = 1;
                    setting1.value = defaultParams.get("PERIOD1");
                    setting1.range = "1~300日";
                    setting1.unit = "日";

                    IndexParamSetting setting2 = new IndexParamSetting();
                    setting2.index = 2;
                    setting2.value = defaultParams.get("PERIOD2");
                    setting2.range = "1~300日";
                    setting2.unit = "日";

                    list.add(setting0);
                    list.add(setting1);
                    list.add(setting2);

                    indexSetting.params = list;
                }
            } else if ("DMA".equals(name)|| "DMA".equalsIgnoreCase(name)) {
                // DMA
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.editable = true;
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_dma_declear);

                    // The DDD_S, DDD_L and AMA rows mirror the DMA definitions at positions 0, 1
                    // and 2.
                    IndexParamSetting setting0 = new IndexParamSetting();
                    setting0.index = 0;
                    setting0.value = defaultParams.get("DDD_S");
                    setting0.label = "短期";
                    setting0.tip = "DDD:短期均价与长期均价的差";
                    setting0.unit = "日";
                    setting0.range = "2~500日";

                    IndexParamSetting setting1 = new IndexParamSetting();
                    setting1.index = 1;
                    setting1.value = defaultParams.get("DDD_L");
                    setting1.label = "长期";
                    setting1.range = "10~500日";
                    setting1.unit = "日";

                    IndexParamSetting setting2 = new IndexParamSetting();
                    setting2.index = 2;
                    setting2.value = defaultParams.get("AMA");
                    setting2.label = "    M";
                    setting2.tip = "AMA:DDD的M日均值";
                    setting2.range = "1~500日";
                    setting2.unit = "日";

                    list.add(setting0);
                    list.add(setting1);
                    list.add(setting2);

                    indexSetting.params = list;
                }
            } else if ("CCI".equals(name)|| "CCI".equalsIgnoreCase(name)) {
                // CCI
                if (paramsCount > 0) {
                    indexSetting = new IndexSetting();
                    indexSetting.editable = true;
                    ArrayList<IndexParamSetting> list = new ArrayList<IndexParamSetting>(
                            paramsCount);
                    indexSetting.description = activity.getResources().getString(
                            R.string.index_setting_cci_declear);

                    // Single row bound to PERIOD0, range 2..100.
                    IndexParamSetting setting0 = new IndexParamSetting();
                    setting0.index = 0;
                    setting0.value = defaultParams.get("PERIOD0");
                    setting0.range = "2~100日";
                    setting0.label = "N：";
                    setting0.unit = "日";

                    list.add(setting0);

                    indexSetting.params = list;
                }
            } else if ("SAR".equals(name)|| "SAR".equalsIgnoreCase(name)) {
                // SAR
                indexSetting = new IndexSetting();
                // Description only. isStandardIndex excludes SAR, so collectParams never reads
                // rows for it, even though defaultParams has a SAR entry.
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_sar_declear);
            } else if ("SQDB".equals(name)) {
                // SQDB
                indexSetting = new IndexSetting();
                // From here on the names are matched case-sensitively with equals only, unlike the
                // branches above, which also accept other letter cases.
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_sqdb_declear);
            } else if ("DPQYB".equals(name)) {
                // DPQYB
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_dpqyb_declear);
            } else if ("DDJL".equals(name)) {
                // DDJL
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_ddjl_declear);
            } else if ("DDJE".equals(name)) {
                // DDJE
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_ddje_declear);
            } else if ("ZLMM".equals(name)) {
                // ZLMM
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_zlmm_declear);
            } else if ("BBD".equals(name)) {
                // BBD
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_dpbbd_declear);
            } else if ("MACD_CLOUD".equals(name)) {
                // MACD_CLOUD
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_macd_cloud_declear);
            } else if ("KDJ_CLOUD".equals(name)) {
                // KDJ_CLOUD
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_kdj_cloud_declear);
            } else if ("WR_CLOUD".equals(name)) {
                // WR_CLOUD
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_wr_cloud_declear);
            } else if ("RSI_CLOUD".equals(name)) {
                // RSI_CLOUD
                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = activity.getResources().getString(
                        R.string.index_setting_rsi_cloud_declear);
            } else { // 其他
                // Any name not handled above gets a generic description, replaced by the app-wide
                // description table entry when one exists for the exact name.
                String declear = activity.getResources().getString(
                        R.string.index_setting_other_declear);

                Hashtable<String, String> table = HexinApplication.getInstance()
                        .getIndexDescriptions();
                if (table != null && table.get(name) != null) {
                    declear = table.get(name);
                }

                indexSetting = new IndexSetting();
                indexSetting.editable = false;
                indexSetting.description = declear;
            }
        }

        return indexSetting;
    }
    
    /**
     * Reads each row's text and skips empty and "0" entries. The survivors are numbered from
     * PERIOD0 up using len, so gaps disappear, and each is clamped to the single KLINE definition.
     * For example, rows "5", "", "0", "2000" give PERIOD0=5 and PERIOD1=1000. If nothing survives,
     * or the list is empty, the result is NONE=1. A null list gives an empty map.
     */
    public static HashMap<String, String> readKlineParams(ArrayList<IndexSettingParamItem> params) {
        HashMap<String, String> list = new HashMap<String, String>();
        if(params != null){
            int paramsCount = params.size();
            if (paramsCount > 0) {
                int len = 0;
                ArrayList<IndexParamDef> arrayList = defaultParams.get("KLINE");
                for (int i = 0; i < paramsCount; i++) {
                    IndexSettingParamItem ipi = params.get(i);
                    EditText et = (EditText) ipi.findViewById(R.id.index_param_edit);
                    String edString = et.getText().toString();
                    if (edString != null && !"".equals(edString)
                            && !"0".equals(edString)) {
                        // Always entry 0, because KLINE has one definition that is shared by every
                        // line.
                        IndexParamDef ipd = arrayList.get(0);
                        // If parsing fails, v stays at Integer.MAX_VALUE and falls into the
                        // maximum branch. For example, "abc" is stored as 1000 and "-3" as 1.
                        int v = Integer.MAX_VALUE;
                        try {
                            v = Integer.parseInt(edString);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (v < ipd.minValue) {
                            list.put("PERIOD" + len, "" + ipd.minValue);
                        } else if (v > ipd.maxValue) {
                            list.put("PERIOD" + len, "" + ipd.maxValue);
                        } else {
                            list.put("PERIOD" + len, "" + v);
                        }

                        // len advances only for rows that were kept, which keeps the keys
                        // contiguous for buildIndexSetting's PERIOD loop.
                        len ++;
                    }
                }
                // Every row was blank or "0", so the NONE marker is stored instead of an empty
                // map. This lets buildIndexSetting tell "no lines" apart from "no data".
                if (len == 0) {
                    list.put("NONE", "1");
                }
            } else {
                list.put("NONE", "1");
            }
        }
        return list;
    }
    
    /**
     * Returns false for null and for the eleven description-only ids, and true for every other
     * name, including KLINE, VOL and unknown ids. The name is upper-cased first, so "sar" is also
     * treated as non-standard.
     */
    public static boolean isStandardIndex(String name) {
        boolean ret = false;
        if(name != null){
            name = name.toUpperCase(Locale.getDefault());
            if (!("SAR".equals(name) || "SQDB".equals(name) || "DPQYB".equals(name)
                    || "DDJL".equals(name) || "ZLMM".equals(name) || "BBD".equals(name)
                    || "MACD_CLOUD".equals(name) || "KDJ_CLOUD".equals(name)
                    || "WR_CLOUD".equals(name) || "RSI_CLOUD".equals(name) || "DDJE"
                        .equals(name))) {
                ret = true;
            }
        }
        return ret;
    }
    
    /**
     * Returns the key-to-value map to store for an indicator. It is empty when the indicator is
     * non-standard or params is null. KLINE and VOL take the compacting path, and all others are
     * read row by row against defaultParams. The branch names here are compared exactly, although
     * isStandardIndex accepts any case.
     */
    public static HashMap<String, String> collectParams(String indexName,
            ArrayList<IndexSettingParamItem> params) {
        HashMap<String, String> list = null;

        if (isStandardIndex(indexName) && params != null) {
            if ("KLINE".equals(indexName)) {
                list = readKlineParams(params);
            } else if ("VOL".equals(indexName)) {
                // VOL reuses the KLINE reader, so its values are clamped to 1..1000 and stored as
                // PERIODn keys.
                list = readKlineParams(params);
            } else { /*MACD,KDJ,RSI,WR,VR,BOLL,BIAS,DMA,CCI*/
                list = new HashMap<String, String>();
                if(params != null){
                    // Requires an entry in defaultParams for indexName and at least as many
                    // definitions as rows, since row i is paired with definition i.
                    ArrayList<IndexParamDef> arrayList = defaultParams.get(indexName);
                    for(int i = 0; i < params.size(); i++){
                        IndexParamDef ipd = arrayList.get(i);
                        IndexSettingParamItem ipi = params.get(i);
                        EditText et = (EditText) ipi.findViewById(R.id.index_param_edit);
                        String edString = et.getText().toString();
                        // An empty field stores the definition's default, so a blank MACD DEA
                        // becomes 9. Unlike the KLINE path, "0" is not skipped but clamped up, so
                        // K = 0 becomes 1.
                        if (edString != null && !"".equals(edString)) {
                            int v = Integer.MAX_VALUE;
                            try {
                                v = Integer.parseInt(edString);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (v < ipd.minValue) {
                                list.put(ipd.key, "" + ipd.minValue);
                            } else if (v > ipd.maxValue) {
                                list.put(ipd.key, "" + ipd.maxValue);
                            } else {
                                list.put(ipd.key, "" + v);
                            }
                        } else {
                            list.put(ipd.key, "" + ipd.defaultValue);
                        }
                    }
                }
            }
        } else {
            list = new HashMap<String, String>();
        }
        return list;
    }

    /**
     * True only when param is a plain integer inside the min..max of definition index for name.
     * For example, ("MACD", "26", 1) checks 10..100 and passes, while ("MACD", "4", 0) fails the
     * 5..40 check. name must be in defaultParams and index must be a valid position in its list.
     */
    public static boolean isParamValid(String name, String param, int index) {
        boolean ret = false;
        // Text containing a decimal point is rejected before parsing, so "12.5" returns false.
        if (param.indexOf(".") != -1) {
            ret = false;
        } else {
            int v = Integer.MAX_VALUE;
            try {
                v = Integer.parseInt(param);
            } catch (NumberFormatException e) {
                // Any parse failure returns false straight away, so the range check is never
                // reached with the Integer.MAX_VALUE placeholder.
                return ret;
            } catch (Exception e) {
                return ret;
            }
            ArrayList<IndexParamDef> arr = defaultParams.get(name);
            IndexParamDef ipd = arr.get(index);
            if(v >= ipd.minValue && v <= ipd.maxValue){
                ret = true;
            }
        }
        return ret;
    }
}
