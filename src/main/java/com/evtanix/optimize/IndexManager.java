package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The indicators the charts offer and the user's choice of them, with their parameters:
 * <ul>
 * <li>map A: the indicators the user has selected, with the parameters in use;</li>
 * <li>map B: the indicators of the price pane with their default parameters;</li>
 * <li>map C: parameters the cloud parameter service gave;</li>
 * <li>map D: the indicators of the lower panes with their default parameters.</li>
 * </ul>
 * Indicator names map to curve ids (7001 K-line and its moving averages, 7002 volume, 7103 MACD,
 * ...), so that the curve code can find the parameters of a curve.
 */
public class IndexManager {

    private static IndexManager instance;

    private final LinkedList<IndexInfo> selected = new LinkedList<IndexInfo>();
    private final LinkedList<IndexInfo> mainIndexes = new LinkedList<IndexInfo>();
    private final LinkedList<IndexInfo> cloudIndexes = new LinkedList<IndexInfo>();
    private final LinkedList<IndexInfo> subIndexes = new LinkedList<IndexInfo>();
    private final HashMap<Integer, String> idToName = new HashMap<Integer, String>();
    private final HashMap<String, Integer> nameToId = new HashMap<String, Integer>();
    private final HashMap<String, IndexLabel> labels = new HashMap<String, IndexLabel>();
    /** whether the charged indicators are open to the user */
    private boolean chargeOpen;

    private IndexManager() {
        loadDefaults();
    }

    public static synchronized IndexManager getInstance() {
        if (instance == null) {
            instance = new IndexManager();
        }
        return instance;
    }

    private static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void loadDefaults() {
        selected.clear();
        mainIndexes.clear();
        cloudIndexes.clear();
        subIndexes.clear();
        idToName.clear();
        nameToId.clear();

        mainIndexes.add(new IndexInfo("KLINE", params("PERIOD0", "5", "PERIOD1", "10", "PERIOD2", "20", "PERIOD3", "30")));
        mainIndexes.add(new IndexInfo("BOLL", params("PERIOD0", "20", "PERIOD1", "2")));

        subIndexes.add(new IndexInfo("VOL", params("PERIOD0", "5", "PERIOD1", "10")));
        subIndexes.add(new IndexInfo("MACD", params("DIF_S", "12", "DIF_L", "26", "DEA", "9")));
        subIndexes.add(new IndexInfo("KDJ", params("K", "9", "D", "3", "J", "3")));
        subIndexes.add(new IndexInfo("RSI", params("PERIOD0", "6", "PERIOD1", "12", "PERIOD2", "24")));
        subIndexes.add(new IndexInfo("WR", params("PERIOD0", "14")));
        subIndexes.add(new IndexInfo("CCI", params("PERIOD0", "14")));
        subIndexes.add(new IndexInfo("BIAS", params("PERIOD0", "6", "PERIOD1", "12", "PERIOD2", "24")));
        subIndexes.add(new IndexInfo("VR", params("PERIOD0", "26")));

        String[] chosen = { "KLINE", "VOL", "MACD", "KDJ", "RSI", "WR" };
        for (String name : chosen) {
            IndexInfo info = findIndex(mainIndexes, name);
            if (info == null) {
                info = findIndex(subIndexes, name);
            }
            selected.add(info.copy());
        }

        mapName(7001, "KLINE");
        mapName(7002, "VOL");
        mapName(7102, "BOLL");
        mapName(7103, "MACD");
        mapName(7104, "KDJ");
        mapName(7105, "RSI");
        mapName(7106, "WR");
        mapName(7107, "VR");
        mapName(7112, "CCI");
        mapName(7116, "BIAS");
    }

    private void mapName(int id, String name) {
        idToName.put(id, name);
        nameToId.put(name.toUpperCase(Locale.ROOT), id);
    }

    /**
     * The index with this name (case ignored) in the list, or null.
     */
    public static IndexInfo findIndex(LinkedList<IndexInfo> list, String name) {
        if (list == null || name == null) {
            return null;
        }
        for (IndexInfo info : list) {
            if (info != null && name.equalsIgnoreCase(info.getName())) {
                return info;
            }
        }
        return null;
    }

    public static boolean containsIndex(LinkedList<IndexInfo> list, String name) {
        return findIndex(list, name) != null;
    }

    public LinkedList<IndexInfo> getIndexMapA() {
        return selected;
    }

    public LinkedList<IndexInfo> getIndexMapB() {
        return mainIndexes;
    }

    public LinkedList<IndexInfo> getIndexMapC() {
        return cloudIndexes;
    }

    public LinkedList<IndexInfo> getIndexMapD() {
        return subIndexes;
    }

    public LinkedList<IndexInfo> getSelectedIndexes() {
        return selected;
    }

    public LinkedList<IndexInfo> getMainIndexes() {
        return mainIndexes;
    }

    public LinkedList<IndexInfo> getSubIndexes() {
        return subIndexes;
    }

    /**
     * Display labels of indicators the server named, by indicator name.
     */
    public HashMap<String, IndexLabel> getIndexLabels() {
        return labels;
    }

    /**
     * The indicator name of a curve id, or null.
     */
    public String getIndexName(Integer id) {
        return id == null ? null : idToName.get(id);
    }

    /**
     * Gives the selected entry the parameters of {@code source}, adding a copy of {@code source}
     * to the list when nothing is selected under that name.
     */
    public void updateIndex(LinkedList<IndexInfo> list, IndexInfo self, IndexInfo source) {
        if (list == null || source == null) {
            return;
        }
        if (self == null) {
            list.add(source.copy());
        } else if (self != source) {
            self.setParams(new LinkedHashMap<String, String>(source.getParams()));
        }
    }

    /**
     * The parameters of the selected indicators, by curve id.
     */
    public HashMap<Integer, HashMap<String, String>> getParamSettings() {
        HashMap<Integer, HashMap<String, String>> map = new HashMap<Integer, HashMap<String, String>>();
        for (IndexInfo info : selected) {
            Integer id = nameToId.get(info.getName().toUpperCase(Locale.ROOT));
            if (id != null) {
                map.put(id, info.getParams());
            }
        }
        return map;
    }

    /**
     * The curve ids of the selected indicators, leaving out the cloud ones while the charged
     * indicators are closed.
     */
    public ArrayList<Integer> getExcludedIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (IndexInfo info : selected) {
            Integer id = nameToId.get(info.getName().toUpperCase(Locale.ROOT));
            if (id == null) {
                continue;
            }
            if (!chargeOpen && CurveDataUtil.isCloudIndicator(info.getName())) {
                continue;
            }
            ids.add(id);
        }
        return ids;
    }

    public void onStatusOpen() {
        chargeOpen = true;
    }

    public void onStatusClose() {
        chargeOpen = false;
    }

    /**
     * Records the curve id of an indicator the config names.
     */
    public void putCurveMapping(int id, String code, String name) {
        if (name != null) {
            idToName.put(id, name);
        }
    }

    public void putCurveMapping(String name, String code, int id) {
        if (name != null) {
            nameToId.put(name.toUpperCase(Locale.ROOT), id);
        }
    }

    /**
     * Back to the default indicators and parameters (on logout).
     */
    public void clearCache() {
        loadDefaults();
        chargeOpen = false;
    }
}
