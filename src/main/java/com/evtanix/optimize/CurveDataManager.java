/*
 * Runs a process-wide singleton that, for each of 11 chart indices, builds the lists of visible
 * curve ids per group. It also hands curve requests to one loader per page key. refreshCurveData
 * merges the user's indicator settings with the network models into scaleConfigs and rebuilds
 * curveData and cachedCurveData from them. It then tells IndexManager whether the status is open
 * or closed and applies status-dependent edits to group 1. Loaders are created on the first
 * request for a page key and released through removeDataManager.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CurveDataManager implements Refreshable {

    private static int idCounter = 0;

    /**
     * Paired by position with PUSH_FLAGS in applyPushFlags (type 1 gets false, type 2 gets true),
     * so both arrays need the same length.
     */
    public static final int[] SHIFT_TYPES = { 1, 2 };
    /**
     * 推送开关
     */
    public static final boolean[] PUSH_FLAGS = { false, true };

    /**
     * Ascending point counts. initLayout picks one of them into pointWidth, which stays at 100
     * until a screen size is known.
     */
    public static final int[] CURVE_SIZES = { 100, 200, 300, 500 };
    private static int pointWidth = CURVE_SIZES[0];

    private boolean hideCharge = true;
    /**
     * 实例类
     */
    private static CurveDataManager instance = null;
    /**
     * key:pageKey
     */
    private HashMap<String, CurveDataLoader> dataManagers =
            new HashMap<String, CurveDataLoader>();
    public HashMap<Integer, ChartDataSet> scaleConfigs = new HashMap<Integer, ChartDataSet>();

    /**
     * For each chart index, maps a group number to its visible curve ids. After fillIndexLists the
     * same inner map object sits in both curveData and cachedCurveData, so a change through either
     * map shows in the other.
     */
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> curveData =
            new HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>();
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> cachedCurveData =
            new HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>();
    public List<TechGroup> dataRequests = null;

    private IdConvertorConfig dataRequester;
    public ResultCallback listener;
    private CurveDataListener dataListener;

    /**
     * 构造方法
     */
    private CurveDataManager() {
        // hideCharge is true only when the setting equals 10000. That is also the value used when
        // there is no settings store or the key is missing.
        SettingsStore settings = RequestDispatcher.getSettings();
        int visible = 10000;
        if (settings != null) {
            visible = settings.getInt("hide_charge_index", 10000);
        }

        if (visible == 10000) {
            hideCharge = true;
        } else {
            hideCharge = false;
        }

        initLayout();
    }

    private boolean isChargeHidden(String market) {
        // This is a substring test on the comma-joined list. Besides each listed id, any digit run
        // inside the list, such as 713, also counts as hidden. Nothing is hidden when hideCharge
        // is false.
        return hideCharge
                && "7030,7135,7130,7031,7032,7136,7137,7138,7139,7134,7131,7132,7133".contains(market);
    }

    /**
     * Lazily creates the singleton under the class lock, so concurrent first calls share one
     * instance.
     */
    public static synchronized CurveDataManager getInstance() {
        if (instance == null) {
            instance = new CurveDataManager();
        }
        return instance;
    }

    /**
     * 根据屏幕尺寸选择曲线的点数
     */
    public void initLayout() {
        // Every call reloads the network models and creates a fresh converter, not only the call
        // made from the constructor.
        dataRequests = NetModelLoader.loadNetModels();
        dataRequester = new IdConvertorConfig();
        if (null != RequestDispatcher.getActivityHost()
                && null != RequestDispatcher.getActivityHost().getActivity()) {

            // Uses the longer screen side, so orientation doesn't change the result. Example: 1920
            // px gives 240, then 2*240/3 = 160, which falls between 100 and 200 and picks 200.
            // 2560 px gives 320, then 213, which picks 300.
            int orientation_margin = Math.max(RequestDispatcher.getActivityHost()
                    .getActivity()
                    .getResources()
                    .getDisplayMetrics().widthPixels, RequestDispatcher
                    .getActivityHost()
                    .getActivity()
                    .getResources()
                    .getDisplayMetrics().heightPixels);
            int theight = 0;
            theight = orientation_margin / 8;
            // With no activity or a zero size, pointWidth keeps its previous value.
            if (theight > 0) {
                int surplus = 2 * theight / 3;
                if (surplus <= CURVE_SIZES[0]) {
                    pointWidth = CURVE_SIZES[0];
                } else if (surplus > CURVE_SIZES[0] && surplus <= CURVE_SIZES[1]) {
                    pointWidth = CURVE_SIZES[1];
                } else if (surplus > CURVE_SIZES[1] && surplus <= CURVE_SIZES[2]) {
                    pointWidth = CURVE_SIZES[2];
                } else if (surplus > CURVE_SIZES[2]) {
                    pointWidth = CURVE_SIZES[3];
                }
            }
        }
    }

    /**
     * Shared static counter incremented without a lock; successive calls return 0, 1, 2 and so on.
     */
    public static int nextId() {
        return idCounter++;
    }

    public static int getPointWidth() {
        return pointWidth;
    }

    /**
     * @Description:收到数据更新通知
     */
    public void refreshCurveData() {
        // Order matters here. Each index's scale config must be filled before its id lists are
        // built from it. The group-1 edits in the second loop run only after IndexManager has been
        // told the current status.
        HashMap<Integer, HashMap<String, String>> merge =
                CurveDataUtil.mergeParamMaps(IndexManager.getInstance().getParamSettings(), dataRequests);
        for (int i = 0; i < 11; i++) {
            fillScaleConfig(i, merge,
                    ChartDataSetRegistry.getInstance().getDataSets().get(i),
                    scaleConfigs, dataRequests);
            fillIndexLists(i, scaleConfigs, curveData, cachedCurveData);
        }
        // 1 为开启状态，2 为关闭状态
        int status = 2;
        // Falls back to closed when there is no user info; any status other than 1 or 2 triggers
        // neither callback.
        if (RequestDispatcher.getUserInfo() != null) {
            status = RequestDispatcher.getUserInfo().getStatus();
        }
        if (status == 1) {
            Logger.logInfo("curvedata", "_______status == EQConstants.STATUS_OPEN");
            IndexManager.getInstance().onStatusOpen();
        } else if (status == 2) {
            Logger.logInfo("curvedata", "_______status == EQConstants.STATUS_CLOSE");
            IndexManager.getInstance().onStatusClose();
        }

        for (int i = 0; i < 11; i++) {
            fillIndexValues(i, curveData, cachedCurveData);
        }
    }

    public void requestCurveData(String pageKey, ArrayList<CurveParams> requestList) {
        Logger.logInfo("curvedata", "curvedata_query:pageKey =" + pageKey + "requestList.size = " + requestList.size());

        CurveDataLoader manager = loadDataManager(pageKey);
        if (manager != null) {
            // requestList must not be null, because its size is logged first; the loader gets
            // offset 0.
            manager.loadCurveData(requestList, scaleConfigs, curveData, dataRequests,
                    0, dataRequester);
        }
    }

    /**
     * @Description:考虑到日线增加偏移量请求的功能
     */
    public void requestCurveDataWithOffset(String pageKey, ArrayList<CurveParams> requestList, int offset) {
        Logger.logInfo("curvedata", "curvedata_query:pageKey =" + pageKey + "requestList.size = " + requestList.size());

        CurveDataLoader manager = loadDataManager(pageKey);
        if (manager != null) {
            // Same path as requestCurveData, but forwards the caller's offset to the loader.
            manager.loadCurveData(requestList, scaleConfigs, curveData, dataRequests,
                    offset, dataRequester);
        }
    }

    /**
     * Only loaders created after this call get the new callback, since loadDataManager sets it
     * once, at creation.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * refreshCurveData passes cachedCurveData as indexConfig. For indices 0, 1, 2, 4, 5 and 6,
     * both maps must already hold an entry with group 1, or the lookups throw.
     */
    private void fillIndexValues(int selectedIndex,
                                 HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> curveData,
                                 HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> indexConfig) {

        switch (selectedIndex) {
            case 0:
            case 1:
            case 4:
            case 5:
                // For indices 0, 1, 4 and 5, group 1 is replaced by a filtered list without the
                // ids IndexManager excludes. Because the inner map is shared, cachedCurveData sees
                // the same replacement.
                ArrayList<Integer> tmpList = CurveDataUtil.filterIdsExcludingCurrent(IndexManager.getInstance().getExcludedIds(), indexConfig
                        .get(selectedIndex).get(1));
                curveData.get(selectedIndex).put(1, tmpList);
                break;
            case 2:
            case 6:
                int status = 2;
                if (RequestDispatcher.getUserInfo() != null) {
                    status = RequestDispatcher.getUserInfo().getStatus();
                }
                // 开启状态下加入display的列表
                ArrayList<Integer> indexList = indexConfig.get(selectedIndex).get(1);
                if (status == 1) {
                    if (!indexList.contains(7033)) {
                        indexList.add(7033);
                    }
                } else if (status == 2) {
                    // 需要移除
                    for (int j = 0; j < indexList.size(); j++) {
                        // Unboxes the Integer for the comparison; remove(j) removes by position,
                        // not by value.
                        if (indexList.get(j) == 7033) {
                            indexList.remove(j);
                        }
                    }
                }
                curveData.get(selectedIndex).put(1, indexList);
                break;
            default:
                break;
        }
    }

    /**
     * @Description:删除pageKey对应manager的引用
     */
    public void removeDataManager(String pageKey) {
        // Both of the loader's requests are unregistered before release. cleanUp runs even when no
        // loader exists for the key.
        Logger.logInfo("curvedata", "curvedata_notifyRemoveManage:pageKey =" + pageKey);
        if (dataManagers != null) {
            CurveDataLoader removeVaule = dataManagers.get(pageKey);
            if (removeVaule != null) {
                dataManagers.remove(pageKey);
                RequestRegistry.unregister(removeVaule.getDayLineLoader());
                RequestRegistry.unregister(removeVaule.getMinuteLoader());
                removeVaule.release();
            }
            CurveResourceManager.getInstance().cleanUp();
        }
    }

    /**
     * 把curveData cachedCurveData都填充一份
     */
    private void fillIndexLists(int mCurrentCurveIndex,
                                HashMap<Integer, ChartDataSet> indexConfig,
                                HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> curveData,
                                HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> cachedCurveData) {
        // Each group keeps the curve ids whose key isn't charge-hidden and whose CurveInfo isn't
        // hidden, in the map's iteration order. The key is what gets tested, while getCurveId is
        // what gets stored. A set with no groups leaves both maps without an entry for this index.
        final int groupCount = indexConfig.get(mCurrentCurveIndex).getDataSetCount();
        final HashMap<Integer, ArrayList<Integer>> groups = new HashMap<Integer, ArrayList<Integer>>();
        for (int group = 0; group < groupCount; group++) {
            final HashMap<Integer, CurveInfo> currentSet =
                    indexConfig.get(mCurrentCurveIndex).getDataSet(group);
            final Set<Integer> curves = currentSet.keySet();
            final Iterator<Integer> iterator = curves.iterator();
            final ArrayList<Integer> colorList = new ArrayList<Integer>(curves.size());
            while (iterator.hasNext()) {
                final int curve = iterator.next();
                if (!isChargeHidden(String.valueOf(curve))) {
                    if (!currentSet.get(curve).isHidden()) {
                        colorList.add(currentSet.get(curve).getCurveId());
                    }
                }
            }
            groups.put(group, colorList);
            // Both maps get the same groups object; each pass puts the same object again.
            curveData.put(mCurrentCurveIndex, groups);
            cachedCurveData.put(mCurrentCurveIndex, groups);
        }
    }

    private void fillScaleConfig(int selectedIndex,
                                 HashMap<Integer, HashMap<String, String>> params,
                                 ChartDataSet config,
                                 HashMap<Integer, ChartDataSet> scaleConfigs,
                                 List<TechGroup> dataRequests) {
        // Indices 0 and 4 get both the merged params and the network models. Indices 1 and 5 get
        // only the params, and 2, 3 and 6 to 10 get neither. Any other index does nothing.
        switch (selectedIndex) {
            case 0:
            case 4:
                CurveDataUtil.applyIndicatorParams(selectedIndex, params,
                        ChartDataSetRegistry.getInstance().getDataSets()
                                .get(selectedIndex), scaleConfigs, dataRequests);
                break;
            case 1:
            case 5:
                CurveDataUtil.applyIndicatorParams(selectedIndex, params,
                        ChartDataSetRegistry.getInstance().getDataSets()
                                .get(selectedIndex), scaleConfigs, null);
                break;
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                CurveDataUtil.applyIndicatorParams(selectedIndex, null,
                        ChartDataSetRegistry.getInstance().getDataSets()
                                .get(selectedIndex), scaleConfigs, null);
                break;
            default:
                break;
        }
    }


    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getCurveData() {
        return curveData;
    }

    public void setDataListener(CurveDataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void onRefresh() {
        // Unlike refreshOnJcmmToggle, this path also notifies the data listener, which receives
        // the live curveData map rather than a copy.
        refreshCurveData();
        if (dataListener != null) {
            dataListener.onCurveDataChanged(curveData);
        }
    }

    /**
     * Never returns null: a page key with no loader gets a new one, registered under that key and
     * given the current listener.
     */
    private CurveDataLoader loadDataManager(String pageKey) {
        // 获取指定ID的CurveDataManager
        CurveDataLoader curveDataManager = dataManagers.get(pageKey);
        Logger.logInfo("curvedata", "curvedata_loadCurrentDataManager:pageKey =" + pageKey
                + "mCurrentCurveDataManager =" + curveDataManager);
        // 没有指定的，就生成一个
        if (curveDataManager == null) {
            curveDataManager = new CurveDataLoader();
            dataManagers.put(pageKey, curveDataManager);
            curveDataManager.setCallback(listener);
        }
        return curveDataManager;
    }

    /**
     * @Description:应用推送
     */
    public void applyPushFlags() {
        // Requests each shift type with its matching flag and the value 100. A failure for one
        // type is printed and doesn't stop the next. The state helper is looked up again for each
        // type, and a null helper skips it.
        for (int i = 0; i < SHIFT_TYPES.length; i++) {
            StateHelper stateHelper = RequestDispatcher.getStateHelper();
            if (stateHelper != null) {

                try {
                    stateHelper.request(SHIFT_TYPES[i], null, 100, PUSH_FLAGS[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the lists without notifying dataListener.
     */
    public void refreshOnJcmmToggle() {
        Logger.logInfo("curvedata", "_______setJCMMOpenOrClose");
        refreshCurveData();
    }
}
