/*
 * Keeps one controller that owns the chart pages, each a CurveCtrlPage bound to one view and known
 * by a random UUID key. A view calls registerPage to get its key, then adds listeners and
 * CurveParams requests under that key. sendRequests and the notify*Changed methods edit those
 * requests and hand them to the CurveDataManager. Results come back through notifyResult,
 * notifyBatch, notifyIds and onCurveDataChanged and reach the filter of the matching request,
 * mostly on the handler's thread. getInstance and then init must come first, since init sets the
 * manager. Selecting a tech also drives a payment flow that ends in SmsPayTask.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.text.TextUtils;

import com.evtanix.android.component.TejiBuyDescriptionDialog;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * 曲线数据控制器,负责曲线数据的管理
 */
public class CurveController implements SmsPayConfigListener, CurveCtrlService , ResultCallback, CurveDataListener, UserInfoListener {

    /**
     * Created lazily by getInstance; because that method is synchronized, concurrent first calls
     * still build only one controller.
     */
    private static CurveController instance = null; //单例

    /**
     * Pages keyed by the random UUID strings made in registerPage; package-private so
     * ChangedSetTask and DataArrivalTask can walk it on the handler's thread.
     */
    HashMap<String,CurveCtrlPage> pageMap = null;
    /**
     * Null until init runs, and sendRequests, the notify*Changed methods, unregisterPage and
     * onSidChanged dereference it, so init must be called before any of them.
     */
    private CurveDataManager manager = null;

    private CurveController()
    {
        pageMap = new HashMap<String,CurveCtrlPage>();
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so that thread needs a Looper; result and id-change tasks are posted back to it.
        handler = new Handler();
    }

    /**
     * @see #instance
     */
    public synchronized static CurveController getInstance()
    {
        if(instance == null)
        {
            instance = new CurveController();
        }
        return instance;
    }

    public int init() {
        // Always returns 0. The controller is registered with the login info only when a login
        // exists at this moment; this method does not retry that step later.
        manager = CurveDataManager.getInstance();
        manager.applyPushFlags();
        manager.setListener(this);
        manager.setDataListener(this);
        // The charts' indicator tables are built before the first request needs them.
        manager.refreshCurveData();
        if (RequestDispatcher.getLoginInfo() != null) {
            RequestDispatcher.getLoginInfo().addLicense(this);
        }
        return 0;
    }

    @Override
    public boolean addFullListener(String key, CurveStateListener l) {
        boolean ok = false;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ok = false;
        }
        else
        {
            struct.addFullListener(l);
            ok = true;
        }
        return ok;
    }

    @Override
    public boolean addCfqListener(String key, CurveStateListener l) {
        boolean ok = false;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ok = false;
        }
        else
        {
            struct.addCfqListener(l);
            ok = true;
        }
        return ok;
    }

    @Override
    public boolean addPeriodListener(String key, CurveStateListener l) {
        boolean ok = false;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ok = false;
        }
        else
        {
            struct.addPeriodListener(l);
            ok = true;
        }
        return ok;
    }

    @Override
    public boolean addResultListener(String key, CurveStateListener l) {
        boolean ok = false;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ok = false;
        }
        else
        {
            struct.addResultListener(l);
            ok = true;
        }
        return ok;
    }

    @Override
    public void setActiveListener(String key, CurveStateListener l) {
        CurveCtrlPage struct = pageMap.get(key);
        if(struct != null)
        {
            struct.setActiveListener(l);
        }
    }

    @Override
    public boolean addRequest(String key, CurveParams requestStruct) {
        Logger.logDebug("curvectrl", "curvectrl_addRequest:pageKey="+key);
        if(key == null || requestStruct == null) {
            throw new IllegalStateException("pageKey 和requestStruct 不能为空!");
        }
        boolean ok;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ok = false;
        }
        else
        {
            struct.addRequest(requestStruct);
            ok = true;
        }
        return ok;
    }

    /**
     * Same checks as addRequest, but any request with the same tech id is replaced instead of a
     * new one being appended; see CurveCtrlPage.replaceRequest.
     */
    public boolean replaceRequest(String key, CurveParams requestStruct){
        Logger.logDebug("curvectrl", "curvectrl_addRequest:pageKey="+key);
        if(key == null || requestStruct == null) {
            throw new IllegalStateException("pageKey 和requestStruct 不能为空!");
        }
        boolean ok = false;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ok = false;
        }
        else
        {
            struct.replaceRequest(requestStruct);
            ok = true;
        }
        return ok;
    }


    @Override
    public int sendRequests(String key) {
        int ret = -1;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct != null && struct.getRequests() != null)
        {
            Logger.logDebug("curvectrl", "curvectrl_notifyRequestSend:pageKey="+key+",size="+struct.getRequests().size());
            this.manager.requestCurveData(struct.getKey(),struct.getRequests());
            ret = 0;
        }
        return ret;
    }

    /**
     * Updates the page's stored request, then sends only that one request, with offset argument 1,
     * rather than the whole page. Returns -1 for an unknown key; a null request throws from
     * replaceRequest.
     */
    public int notifyTechChanged(String key, CurveParams requestStruct) {
        Logger.logDebug("curvectrl", "curvectrl_notifyTechChanged:");
        int ret = 0;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ret = -1;
        }
        else
        {
            struct.replaceRequest(requestStruct);
            ArrayList<CurveParams> requests = new ArrayList<CurveParams>();
            requests.add(requestStruct);
            this.manager.requestCurveDataWithOffset(struct.getKey(),requests,1);
            ret = 0;
        }
        return ret;
    }

    /**
     * Writes the period into every request's parameter table, then resends all requests with
     * offset argument 2; a negative period throws from setPeriod.
     */
    public int notifyPeriodChanged(String key, int period) {
        int ret = 0;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ret = -1;
        }
        else
        {
            struct.setPeriod(period);
            this.manager.requestCurveDataWithOffset(struct.getKey(),struct.getRequests(),2);
            ret = 0;
        }
        return ret;
    }

    /**
     * Stores the history end time and count in every request, then resends all requests with
     * offset argument 3; negative values throw from setHistoryParams.
     */
    public int notifyHistoryChanged(String key,long endTime,int count)
    {
        int ret = 0;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ret = -1;
        }
        else
        {
            struct.setHistoryParams(endTime,count);
            this.manager.requestCurveDataWithOffset(struct.getKey(),struct.getRequests(),3);
            ret = 0;
        }
        return ret;
    }

    /**
     * Does nothing when the key is empty or has no market (RequestDispatcher.getStockCode). isHK
     * selects page type 2225 instead of 2210.
     */
    public void sendCurveRequest(String jcmmKey,boolean isHK)
    {
        if (TextUtils.isEmpty(jcmmKey)) {
            return;
        }
        String code = RequestDispatcher.getStockCode(jcmmKey);
        String name = RequestDispatcher.getStockName(jcmmKey);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        int type = isHK ? 2225 : 2210;

        RequestPacket req = new RequestPacket(1, type);
        StockInfo qs = new StockInfo(name, jcmmKey, code);
        req.setParam(new RuntimeParam(1, qs));
        RequestDispatcher.submitTask(req);
    }

    public void openTechUrl(int techid)
    {
        // Any id other than the four listed leaves techStr empty, and the empty string is still
        // formatted into the URL template. Example: 7139 gives "rsi".
        String techStr = "";
        switch(techid)
        {
            case 7136:
                techStr = "macd";
                break;
            case 7137:
                techStr = "kdj";
                break;
            case 7138:
                techStr = "wr";
                break;
            case 7139:
                techStr = "rsi";
                break;
        }
        RequestPacket request = new RequestPacket(1, 2400);
        RuntimeParam param = new RuntimeParam(35, null);
        String urlTemp = HexinApplication.getInstance().getString(R.string.xuangu_tech_url);
        param.setValue(String.format(urlTemp, techStr));
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    /**
     * Stores the cfq state in the curve UI config and on every request of the page, then takes one
     * of two paths. When a screen is given and its KlineData needs no server cfq, each filter's
     * KlineData is recomputed from its source data, the view is told and redrawn, and no request
     * is sent. Otherwise the whole request list goes to the data manager with offset argument 4.
     * Returns -1 for an unknown key, a screen without a data source, or a missing curve UI.
     */
    public int notifyCfqRequestSend(String key, int state,CurveScreen screen) {
        Logger.logDebug("curvectrl", "curvectrl_notifyCFQKlineRequestSend:key="+key+",state="+state);
        int ret = 0;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ret = -1;
        }
        else
        {
            RequestDispatcher.getCurveUi().getCfqConfig().setCfqState(state);
            struct.setCfqState(state);
            if(screen != null)
            {
                KlineData thisKlineManager = screen.getDataSource();
                if(thisKlineManager == null)
                {
                    return -1;
                }
                if(KlineUtils.needsServerCfq(thisKlineManager.getCfqType()) == false) {// 在本地重新计算复权数据
                    if(struct.getRequests()!=null && struct.getRequests().size()>0) {
                        for (int i = 0; i < struct.getRequests().size(); i++) {
                            CurveParams prams = struct.getRequests().get(i);
                            // Kline filters pass null as the extra params to updateRange, while
                            // tech filters pass their tech unit's config params; each range comes
                            // from its own filter.
                            if(prams.isDataReady() && prams.getFilter() instanceof KlineCurveFilter){
                                KlineCurveFilter kcf = (KlineCurveFilter) prams.getFilter();
                                KlineData kBaseData = kcf.getKlineData();
                                kBaseData.applyCfq(kBaseData.getSourceData(), state);
                                kBaseData.updateRange(kcf.getRange().getStart(),kcf.getRange().getEnd(),kcf.getRange().getCount(),null);
                                kBaseData.setCfqState(state);
                            } else if(false == prams.isDataReady() && prams.getFilter() instanceof TechCurveFilter){
                                TechCurveFilter kcf = (TechCurveFilter) prams.getFilter();
                                KlineData kBaseData = kcf.getKlineData();
                                kBaseData.applyCfq(kBaseData.getSourceData(), state);
                                kBaseData.updateRange(kcf.getRange().getStart(),kcf.getRange().getEnd(),kcf.getRange().getCount(),kcf.getTechUnit().getConfig().getParams());
                                kBaseData.setCfqState(state);
                            }
                        }
                    }
                    if(RequestDispatcher.getCurveUi() == null) {
                        return -1;
                    }
                    CurveViewListener view = struct.getView();
                    if(view != null) {
                        view.notifyCFQChanage();
                        view.notifyDraw();
                    }
                    return ret;
                }
            }
            // A copy, so later changes to the page's own list do not alter the list handed to the
            // manager.
            ArrayList<CurveParams> requests = new ArrayList<CurveParams>();
            if(struct.getRequests()!=null && struct.getRequests().size()>0) {
                for (int i = 0; i < struct.getRequests().size(); i++) {
                    requests.add(struct.getRequests().get(i));
                }
            }
            this.manager.requestCurveDataWithOffset(struct.getKey(),requests ,4);
        }
        return ret;
    }

    /**
     * Picks the listener list by state: 2 cfq, 5 full, 6 result, 11 period; state 13 goes only to
     * the active listener and returns true. Otherwise it returns true only when listeners ran, the
     * page has a view and the state is 6 or 11, which also redraws. Example: state 5 notifies the
     * full listeners and returns false; an unlisted state returns false without notifying anyone.
     */
    public boolean notifyStateChanged(String key, int state, CurveStateData message) {
        boolean ret = false, draw = false;
        ArrayList<CurveStateListener> list = null;
        CurveCtrlPage struct = pageMap.get(key);
        if(struct == null)
        {
            ret = false;
        }
        else
        {
            switch(state)
            {
                case 2:
                    list = struct.getCfqListeners();
                    break;
                case 5:
                    list = struct.getFullListeners();
                    break;
                case 6:
                    list = struct.getResultListeners();
                    draw = true;
                    break;
                case 11:
                    list = struct.getPeriodListeners();
                    draw = true;
                    break;
                case 13:
                    CurveStateListener active = struct.getActiveListener();
                    if(active != null){
                        active.onStateChanged(state, message);
                    }
                    return true;
            }
            if(list == null)
            {
                ret = false;
            }
            else
            {
                Iterator<CurveStateListener> iter = list.iterator();
                while(iter.hasNext())
                {
                    CurveStateListener listener = iter.next();
                    listener.onStateChanged(state, message);
                }
                CurveViewListener view = struct.getView();
                if(view != null && draw)
                {
                    view.notifyDraw();
                    ret = true;
                }
                else
                {
                    ret = false;
                }
            }
        }
        return ret;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private int state;

    private Handler handler = null;

    /**
     * 选择指标，请求短信支付
     */

    public void onTechSelected(int techId)
    {
        sendTechRequest(techId);
    }

    /**
     * Guests and missing logins get a ChangeUserEvent. Ids 7136 to 7139 go straight out in a 2780
     * request carrying the id. Any other id is mapped to a market number and enters the sms-pay
     * flow.
     */
    private void sendTechRequest(int techId)
    {
        int market = 0;
        RuntimeParam param = new RuntimeParam(25, null);

        // 未登录
        if (RequestDispatcher.getLoginInfo() == null || RequestDispatcher.getLoginInfo().isGuest())
        {
            // 提示用户登录
            RequestDispatcher.submitTask(new ChangeUserEvent(1,
                    0, false));
        }
        else if (techId == 7136 || techId == 7137 || techId == 7138 || techId == 7139)
        {
            RequestPacket request = new RequestPacket(1, 2780);
            request.setParam(new RuntimeParam(20, Integer.valueOf(techId)));
            RequestDispatcher.submitTask(request);
        }
        else
        {
            // 判断指标
            switch (techId)
            {
                // Ids outside these cases leave market at 0. Example: 7134 sets market 10.
                case 100:
                case 7030:
                case 7031:
                case 7032:
                case 7130:
                case 7131:
                case 7132:
                case 7133:
                    market = 13;
                    break;
                case 101:
                    market = 4;
                    break;
                case 7134:
                    market = 10;
                    break;
                case 7135:
                    market = 9;
                    break;
                default:
            }

            String sid = null;
            UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
            if (loginInfo != null) {
                sid = loginInfo.getSid();
            }
            // Without a sid, the market goes out in a 1721 request. With a sid,
            // SmsPayConfigRequest fetches the pay URL for that market, and its answer comes back
            // through receiveSMSPayConfigData. A null pay URL ends the flow with nothing sent.
            if (sid == null || "".equals(sid)) {
                RequestPacket request = new RequestPacket(1, 1721);
                request.setParam(new RuntimeParam(0, market));

                RequestDispatcher.submitTask(request);
            } else {
                String urlSmsPay = "";
                if (sid != null && !sid.equals("")) {
                    urlSmsPay = SmsPayConfig.getInstance().getPayUrl(market);
                    if (urlSmsPay != null) {
                        SmsPayConfigRequest httpRequest = new SmsPayConfigRequest();
                        httpRequest.setUrl(urlSmsPay);
                        httpRequest.setListener(this);
                        httpRequest.request();
                    }
                }
            }
        }
    }

    /**
     * 处理查询特殊股票支付短信边框数据
     */
    @Override
    public void receiveSMSPayConfigData(HashMap<Integer, Object> map) {
        // The frame id is read from the map under dataIDS[2]; a missing entry makes the Integer
        // unboxing throw. The task is posted to the UI manager's handler and is dropped when there
        // is no such handler.
        int frameId = (Integer) map.get(TejiBuyDescriptionDialog.dataIDS[2]);
        if (RequestDispatcher.getUiManager() != null && RequestDispatcher.getUiManager().getHandler() != null) {
            RequestDispatcher.getUiManager().getHandler().post(new SmsPayTask(this,frameId,map));
        }
    }

    @Override
    public void registerPage(CurveViewListener view) {
        if(view != null) {
            boolean isRegister = false;
            CurveCtrlPage page = null;
            Iterator<String> iterator = pageMap.keySet().iterator();
            while(iterator.hasNext()) {
                String key = iterator.next();
                page = pageMap.get(key);
                if(page.isBoundTo(view)) {
                    isRegister = true;
                    break;
                }
            }
            if(isRegister == false) {//注册page
                String pageKey = UUID.randomUUID().toString();
                Logger.printStdout("---------------------pageKey="+pageKey);
                CurveCtrlPage newPage = new CurveCtrlPage();
                newPage.setKey(pageKey);
                newPage.setView(view);
                pageMap.put(pageKey, newPage);
                view.notifyCurveCtrlInitComplete(pageKey, this, true);
            } else {
                if(page != null) {
                    view.notifyCurveCtrlInitComplete(page.getKey(),this,false);
                }
            }
        }
    }

    @Override
    public void refreshPage(String pageKey) {
        if(pageMap != null && pageKey != null) {
            CurveCtrlPage page = pageMap.get(pageKey);
            if(page != null) {
                page.clearDates();
            }
        }
    }

    @Override
    public void unregisterPage(String key,CurveViewListener page) {
        Logger.logDebug("curvectrl", "curvectrl_onCurveRemove:key="+key+",size="+pageMap.size());
        if(pageMap != null) {
            pageMap.remove(key);
        }
        RequestDispatcher.resumeConnection();
        manager.removeDataManager(key);
    }

    @Override
    public void notifyResult(int viewId, CurveResult result) {
        Logger.logDebug("curvectrl", "curvectrl_notifyDataArrival:vid="+viewId);
        if(this.handler != null) {
            handler.post(new DataArrivalTask(this,viewId,result));
        }
    }

    /**
     * Returns the filter of the first request, across all pages, whose tech id equals viewId;
     * HashMap order is unspecified, so if two pages share a tech id either filter may be returned.
     * Returns null when nothing matches.
     */
    final CurveDataReceiver findReceiver(int viewId) {
        if(this.pageMap != null) {
            Iterator<String> it = pageMap.keySet().iterator();
            while(it.hasNext()) {
                String key = it.next();
                CurveCtrlPage page = pageMap.get(key);
                if(page.getRequests() == null) {
                    continue;
                }
                Iterator<CurveParams> items = page.getRequests().iterator();
                while(items.hasNext()) {
                    CurveParams param = items.next();
                    if(param.getTechId() == viewId) {
                        return param.getFilter();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onCurveDataChanged(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> dataMap) {
        if(pageMap!=null){
            Iterator<String> it = pageMap.keySet().iterator();
            while(it.hasNext())
            {

                String key = it.next();
                CurveCtrlPage page = pageMap.get(key);
                ArrayList<CurveParams> requests = null;
                if((requests=page.getRequests())==null){
                    continue;
                }

                Iterator<CurveParams> items = requests.iterator();
                while(items.hasNext())
                {
                    CurveParams param = items.next();
                    if(param.getFilter()!=null)
                    {
                        if(param.isValid() == true) {
                            param.getFilter().receiveMapData(dataMap);
                        }
                    }
                }
            }
        }

    }

    @Override
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getDataMap() {
        return this.manager.getCurveData();
    }

    @Override
    public void notifyIds(int aKey, Set<Integer> changedIdSet) {
        if(this.pageMap==null){
            return ;
        }
        if(this.handler != null) {
            handler.post(new ChangedSetTask(this,changedIdSet));
        }
    }

    @Override
    public void onNameChanged(String oldName, String newName) {

    }

    /**
     * Tells the curve UI the new stock type, if there is a curve UI, then has the manager refresh.
     */
    public void resetCurve(int stockType) {
        if (RequestDispatcher.getCurveUi() != null) {
            RequestDispatcher.getCurveUi().onStockTypeChanged(stockType);
        }
        if(manager != null) {
            this.manager.refreshOnJcmmToggle();
        }
    }

    @Override
    public void onSidChanged(String oldSid, String newSid) {
        if(TextUtils.equals(oldSid, newSid) == false) {
            this.manager.refreshOnJcmmToggle();
        }
    }

    @Override
    public String getUserLicense() {
        return "ctrlnew";
    }

    @Override
    public boolean isMultiable() {
        return false;
    }

    /** The curve data manager reports no single results to the controller. */
    @Override
    public void onResult(int value) {
    }

    @Override
    public void notifyBatch(ArrayList<Integer> vIdList, ArrayList<CurveResult> resultList) {
        int vLegth=vIdList.size();
        int dispathlegth=-1;
        int vUp =-1;
        boolean timeEqual = true;
        if(vLegth!=resultList.size())
        {
            throw new IllegalStateException("notifyAllDataArrival");
        }
        if(vLegth==1)
        {
            CurveResult result = resultList.get(0);
            KlineData klineStruct = result.getKlineData();
            if(klineStruct!=null)
            {
                dispathlegth = klineStruct.getDataLength();
                if(klineStruct.getTimeAxis() !=null)
                {
                    vUp = klineStruct.getTimeAxis().getLength();
                }
                if(dispathlegth !=vUp)
                {
                    timeEqual = false;
                }
            }
        }
        else
        {
            for(int i =0; i<vLegth; i ++)
            {
                CurveResult result = resultList.get(i);
                KlineData klineStruct = result.getKlineData();
                if(klineStruct!=null)
                {
                    int length = klineStruct.getDataLength();
                    if(length!=dispathlegth && dispathlegth!=-1)
                    {
                        timeEqual = false;
                    }
                    else
                    {
                        dispathlegth = length;
                    }

                }
            }

        }
        // Only a matching batch is delivered, each pair through notifyResult; a batch that does
        // not match is logged and dropped.
        if(timeEqual)
        {
            Logger.logInfo("curvedata", "----vLegth ="+vLegth+"--时间轴数据相等--dispathlegth="+dispathlegth );
            for(int i =0; i<vLegth; i ++)
            {
                Logger.logInfo("curvedata", "-----------------------fgx----------------------------");
                notifyResult(vIdList.get(i),resultList.get(i));
            }
        }
        else
        {
            if(vLegth==1)
            {
                Logger.logInfo("curvedata", "vLegth =1 时间轴数据不相等----vUp ="+vUp+"----vDown="+dispathlegth);

            }
            else
            {
                for(int i =0; i<vLegth; i ++)
                {
                    CurveResult result = resultList.get(i);
                    KlineData klineStruct = result.getKlineData();
                    if(klineStruct!=null)
                    {
                        int length = klineStruct.getDataLength();
                        Logger.logInfo("curvedata", "vLegth =2 时间轴数据不相等----vId ="+String.valueOf(vIdList.get(i))+"----dispathlegth="+length );
                    }
                }

            }

        }
    }

}
