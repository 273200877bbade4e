/*
 * Keeps the list of live RequestInfo entries for a CurveDataLoader and matches incoming data to
 * them. updateRequests turns a batch of CurveParams into RequestInfo objects: it first clears or
 * prunes the list according to the mode, then fills in defaults, cloud copies and K-line counts.
 * Reply handlers call findRequest, findRequestForResponse and matchesStruct to find the owner of a
 * struct by code, period, tech tag and instance id, telling cloud from local requests by
 * isDataReady. findStruct lets a new request reuse the largest cached base file for the same code
 * and period.
 */
package com.evtanix.optimize;

import android.text.TextUtils;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 请求管理
 */
class RequestManager {
    /**
     * The loader whose requestManager, classifyTech and isMainBoardCode are used while requests
     * are built.
     */
    final CurveDataLoader manager;

    /**
     * 请求任务的合集
     */
    public CopyOnWriteArrayList<RequestInfo> requestList;

    /**
     * 请求使用的类型
     */
    public int type;

    RequestManager(CurveDataLoader dataLoader) {
        this.manager = dataLoader;
    }

    /**
     * 根据传入的请求，更新请求
     *
     * @param reqList
     *            请求参数列表
     * @param type
     *            请求模式
     * @return 请求信息列表
     */
    public CopyOnWriteArrayList<RequestInfo> updateRequests(ArrayList<CurveParams> reqList, int type) {
        // Returns null for a null or empty batch and leaves the list untouched; otherwise returns
        // a new list of the entries added in this call.
        CopyOnWriteArrayList<RequestInfo> result = null;
        int max = 0;
        int state;
        if (reqList != null && reqList.size() != 0) {
            Logger.logDebug("curvedata", "curvedata_updateReqInfo:reqList.size=" + reqList.size() + " type=" + type);
            if (null == requestList) {
                requestList = new CopyOnWriteArrayList<RequestInfo>();
            }
            String stockCode = "";
            String period = "-1";
            // The mode decides the starting state and how the existing list is trimmed. Modes 0
            // and 2 clear it with state 1. Mode 1 drops same-period entries for a different tech,
            // with state 3. Mode 3 keeps everything with state 3. Any other mode except 4 keeps
            // the list with state 1.
            switch (type) {
                case 0:
                    state = 1;
                    stockCode = "";
                    requestList.clear();
                    break;
                case 1:
                    state = 3;
                    removeRequests(reqList);
                    break;
                case 2:
                    state = 1;
                    requestList.clear();
                    break;
                case 3:
                    state = 3;
                    break;
                case 4:
                    // 先取已有数据的最大个数，再清空请求重新请求
                    for (CurveParams params : reqList) {
                        HashMap<String, String> map = params.getParams();
                        if (map.containsKey("stockcode")) {
                            stockCode = map.get("stockcode");
                        }
                        if (map.containsKey("period")) {
                            period = map.get("period");
                        }
                        // When several params have cached structs, max ends as the count of the
                        // last one found, not the largest.
                        StuffCurveStruct struct = manager.requestManager.findStruct(stockCode, period);
                        if (struct != null) {
                            max = struct.getDataCount();
                        }
                    }
                    stockCode = "";
                    period = "-1";
                    removeCompleted(reqList);
                    state = 3;
                    requestList.clear();
                    break;
                default:
                    state = 1;
                    break;
            }
            this.type = type;
            result = new CopyOnWriteArrayList<RequestInfo>();
            // A params without stockcode or period reuses the value from the previous params, or
            // the empty code and -1 period for the first one.
            for (CurveParams params : reqList) {
                HashMap<String, String> map = params.getParams();
                if (map.containsKey("stockcode")) {
                    stockCode = map.get("stockcode");
                }
                if (map.containsKey("period")) {
                    period = map.get("period");
                }
                // The classified type becomes the RequestInfo's dataType, and it is what the
                // type-0 checks below test.
                int techId = manager.classifyTech(params.getDataType());
                RequestInfo requestInfo = new RequestInfo(manager, techId, stockCode, Integer.parseInt(period), params.getDataType(), params);
                if (requestInfo.getDataType() == 0) {
                    // A -1 period, given or left over from the default, is replaced by the user's
                    // default period and written back into the params, so the later lookups and
                    // the cloud check use the real value.
                    if (TextUtils.equals("-1", period) && RequestDispatcher.getUserInfo() != null) {
                        period = "" + RequestDispatcher.getUserInfo().getQuanSettings().getDefaultPeriod();
                        requestInfo.setPeriod(Integer.parseInt(period));
                        params.getParams().put("period", period);
                    }
                    // Every type-0 request gets the user's default quan in its params, overwriting
                    // any quan already there.
                    if (RequestDispatcher.getUserInfo() != null) {
                        int defaultQuan = RequestDispatcher.getUserInfo().getQuanSettings().getDefaultQuan();
                        params.getParams().put("quan", "" + defaultQuan);
                    }
                }
                requestInfo.setOffset(type);
                requestInfo.state = state;
                // In mode 1, params already marked data ready are not added again; every other
                // case stores the new entry.
                if (type != 1 || !params.isDataReady()) {
                    if (needsCloudRequest(requestInfo, stockCode, period)) {
                        requestInfo = attachCloudRequest(requestInfo);
                    } else {
                        requestInfo.setEnabled(false);
                    }
                    result.add(requestInfo);
                    requestList.add(requestInfo);
                    Logger.logDebug("curvedata", "curvedata_new add  requestInfo.techid=" + requestInfo.getRequest().getTechId());
                    params.logRequest();
                }

                StuffCurveStruct struct = manager.requestManager.findStruct(stockCode, period);
                // Mode 4 keeps the max taken before the list was cleared. Other modes take it from
                // the struct cached for this code and period, and a value found earlier in the
                // loop stays when this lookup finds nothing.
                if (struct != null && type != 4) {
                    max = struct.getDataCount();
                }
                // The count is the batch's largest klinecount plus the cached data: klinecounts
                // 100 and 150 with an 80-point struct give klineCount 230, and maxCount 150, or
                // 230 in mode 4.
                int maxCount = maxKlineCountOfRequests(reqList);
                int klineCount = maxCount + max;
                requestInfo.setKlineCount(klineCount);
                if (type != 4) {
                    requestInfo.setMaxCount(maxCount);
                } else {
                    requestInfo.setMaxCount(maxCount + max);
                }
                // In mode 1 a request that is not ready starts from the cached struct, which may
                // be null.
                if (!params.isDataReady() && 1 == type) {
                    requestInfo.setReceivedData(struct);
                }
            }
        } else {
            Logger.logDebug("curvedata", "curvedata_updateReqInfo:reqList == NULL");
        }
        return result;
    }

    /**
     * 检查返回的数据包是否有效
     */
    public boolean checkRealPackageId(StuffCurveStruct curveStruct, CurveData curveData) {
        boolean isVaildRealPackageId = true;
        // Empty or null structs, and those without an Integer id, pass as valid.
        if (null != curveStruct && !curveStruct.isEmpty()) {
            Object obj = curveStruct.getData(32772);
            if (obj instanceof Integer) {
                int realPackageId = (Integer) obj;
                // For event data the id must equal the model's extra index, except that an id
                // equal to the user's file data id is first adopted into the model and then
                // passes. Non-event data simply records its id and passes.
                if (curveStruct.isEventData()) {
                    int modelFileDataId = curveData.getExtraIndex();
                    if (modelFileDataId != realPackageId) {
                        UserInfo pageRegistryBean = RequestDispatcher.getUserInfo();
                        if (pageRegistryBean != null && (realPackageId == pageRegistryBean.getFileDataId())) {
                            modelFileDataId = realPackageId;
                            curveData.setExtraIndex(realPackageId);
                        }
                    }
                    Logger.logInfo("RealdataId", "checkVaildRealPackgeId_fileDataId = " + realPackageId + "modelFileDataId = "
                            + modelFileDataId + "return = " + (modelFileDataId == realPackageId));
                    isVaildRealPackageId = (modelFileDataId == realPackageId);
                } else {
                    curveData.setExtraIndex(realPackageId);
                }
            }
        }
        return isVaildRealPackageId;
    }

    /**
     * 根据 requestId 搜索 request
     *
     * @param nextId
     *            页面产生的Id值
     * @return {@link RequestInfo}
     */
    public CopyOnWriteArrayList<RequestInfo> getRequestsById(int nextId) {
        // A null or empty list is replaced with a fresh empty one, so the result is never null;
        // with no matches it is empty.
        if (requestList == null || requestList.size() == 0) {
            requestList = new CopyOnWriteArrayList<RequestInfo>();
        }
        CopyOnWriteArrayList<RequestInfo> resultList = new CopyOnWriteArrayList<RequestInfo>();
        for (RequestInfo requestInfo : requestList) {
            if (requestInfo.getRequestId() == nextId) {
                resultList.add(requestInfo);
            }
        }
        return resultList;
    }

    private RequestInfo attachCloudRequest(RequestInfo requestInfo) {
        // Only type-0 requests already marked data ready get a cloud copy and are shown.
        if (requestInfo.getDataType() == 0 && requestInfo.getRequest().isDataReady()) {
            CurveParams cloudRequest = copyRequest(requestInfo.getRequest());
            requestInfo.setCloudRequest(cloudRequest);
            requestInfo.setEnabled(true);
        }
        return requestInfo;
    }

    private CurveParams copyRequest(CurveParams curveParams) {
        // The copy keeps the period, data type and param table, is always marked data ready, and
        // takes the application's display mode as its tech id.
        CurveParams requestParams = new CurveParams();
        requestParams.setPeriod(curveParams.getPeriod());
        requestParams.setDataType(curveParams.getDataType());
        requestParams.setDataReady(true);
        requestParams.setTechId(HexinApplication.getInstance().getDisplayMode());
        requestParams.setParams(curveParams.getParamTable());
        return requestParams;
    }

    private boolean needsCloudRequest(RequestInfo requestInfo, String stockCode, String period) {
        // periodMode defaults to 2 when there is no user info, which makes the result false. The
        // result is true only for a type-0, data-ready request with period 5 or 6 on a main board
        // code while the user's period mode is 1.
        int periodMode = 2;
        if (RequestDispatcher.getUserInfo() != null)
            periodMode = RequestDispatcher.getUserInfo().getPeriodMode();
        return requestInfo.getDataType() == 0 && requestInfo.getRequest().isDataReady() && (Integer.parseInt(period) == 5 || Integer.parseInt(period) == 6) && manager.isMainBoardCode(stockCode) && (periodMode == 1);
    }

    /**
     * 对符合请求数据当中klinecount中筛选出最大的一个
     *
     * @param reqList
     * @return 请求当中最大的kline个数
     */
    public int maxKlineCountOfRequests(ArrayList<CurveParams> reqList) {
        // Starts at 0, so negative or absent klinecount entries never raise the result; a
        // non-numeric entry throws NumberFormatException.
        int count = 0;
        if (reqList == null || reqList.size() == 0) {
            return count;
        }
        for (CurveParams cur : reqList) {
            HashMap<String, String> params = cur.getParams();
            int tempCount = 0;
            if (null != params && params.containsKey("klinecount")) {
                tempCount = Integer.parseInt(params.get("klinecount"));
            }
            count = count < tempCount ? tempCount : count;
        }
        return count;
    }

    /**
     * 对符合请求数据当中klinecount中筛选出最大的一个
     *
     * @param requestList
     * @return 请求当中最大的kline个数
     */
    public int maxKlineCountOfList(CopyOnWriteArrayList<RequestInfo> requestList) {
        int count = 0;
        if (requestList == null || requestList.size() == 0) {
            return count;
        }
        for (RequestInfo requestInfo : requestList) {
            // Entries without request params are skipped; the rest are handled as in
            // maxKlineCountOfRequests.
            if (null == requestInfo.getRequest()) {
                continue;
            }
            HashMap<String, String> params = requestInfo.getRequest().getParams();
            int tempCount = 0;
            if (null != params && params.containsKey("klinecount")) {
                tempCount = Integer.parseInt(params.get("klinecount"));
            }
            count = count < tempCount ? tempCount : count;
        }
        return count;
    }

    public void removeRequests(ArrayList<CurveParams> reqList) {
        if (null == requestList || null == reqList) {
            return;
        }
        for (CurveParams params : reqList) {
            // Only the first entry with the same period is checked; it is removed when it does not
            // match the params, that is, when its tech id differs.
            RequestInfo request = findByCode(params.getPeriod());
            if (null != request && !request.matches(params)) {
                requestList.remove(request);
            }
        }
    }

    public void removeCompleted(ArrayList<CurveParams> reqList) {
        if (null == requestList || null == reqList) {
            return;
        }
        for (CurveParams params : reqList) {
            RequestInfo request = findByCode(params.getPeriod());
            // The reverse of removeRequests: the first same-period entry is removed when its
            // period and tech id both match.
            if (null != request && request.matches(params)) {
                requestList.remove(request);
            }
        }
    }

    public void clear() {
        if (null != requestList) {
            requestList.clear();
        }
    }

    /**
     * Searches by the period of each entry's params and returns the first hit, or null.
     */
    private RequestInfo findByCode(int period) {
        RequestInfo result = null;
        for (RequestInfo request : requestList) {
            if (null != request.getRequest() && request.getRequest().getPeriod() == period) {
                result = request;
                break;
            }
        }
        return result;
    }

    public int getType() {
        return type;
    }

    public boolean matchesStruct(StuffCurveStruct curveStruct, RequestInfo requestInfo) {
        // A missing entry, or one of another type, counts as a match; only a code under id 4 or a
        // period under id 32769 that differs rejects the struct. Null arguments give false.
        if (null != curveStruct && null != requestInfo) {
            String stockCode = requestInfo.getStockCode();
            if (curveStruct.hasData(4)) {
                Object object = curveStruct.getData(4);
                if (object instanceof String) {
                    String tempCode = (String) object;
                    if (!stockCode.equals(tempCode))
                        return false;
                }
            }
            int period = requestInfo.getPeriod();
            if (curveStruct.hasData(32769)) {
                Object object = curveStruct.getData(32769);
                if (object instanceof Integer) {
                    int tempPeriod = ((Integer) object).intValue();
                    if (tempPeriod != period)
                        return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public boolean isQuan10Period5(RequestInfo requestInfo) {
        HashMap<String, String> params = requestInfo.getRequest().getParams();
        if (null != params) {
            String quanValue = null;
            // A missing quan counts as 10, while a missing period gives false. For quan=10 and
            // period=5 the result is true.
            if (params.containsKey("quan")) {
                quanValue = params.get("quan");
            } else {
                quanValue = "10";
            }
            String periodValue = null;
            if (params.containsKey("period")) {
                periodValue = params.get("period");
            }
            if (null != quanValue && Integer.parseInt(quanValue) == 10 && null != periodValue && Integer.parseInt(periodValue) == 5) {
                return true;
            }
        }
        return false;
    }

    public StuffCurveStruct findStruct(String stockCode, String period) {
        // 取出数据最多的云端数据
        StuffCurveStruct struct = null;
        if (requestList != null) {
            for (RequestInfo requestInfo : requestList) {
                // Among data-ready entries for this code and period that have a base file, the one
                // with the most data wins, and ties keep the first found. Returns null without a
                // list or a match.
                if (null != requestInfo.getRequest() && requestInfo.getRequest().isDataReady() && matchesRequest(requestInfo, stockCode, period) && null != requestInfo.getDataSource() && null != requestInfo.getDataSource().getCurveModel() && null != requestInfo.getDataSource().getCurveModel().getBaseFile()) {
                    if (struct == null)
                        struct = requestInfo.getDataSource().getCurveModel().getBaseFile();
                    else if (struct.getDataCount() < requestInfo.getDataSource().getCurveModel().getBaseFile().getDataCount())
                        struct = requestInfo.getDataSource().getCurveModel().getBaseFile();
                }
            }
        }
        return struct;
    }

    private boolean matchesRequest(RequestInfo requestInfo, String stockCode, String period) {
        boolean result = false;
        if (requestInfo != null && stockCode != null && period != null) {
            // The period is compared as text, so a period string such as 05 does not match 5.
            String periodReq = String.valueOf(requestInfo.getPeriod());
            if (stockCode.equals(requestInfo.getStockCode()) && period.equals(periodReq)) {
                result = true;
            }
        }
        return result;
    }

    public RequestInfo findRequest(StuffCurveStruct curveStruct, boolean isCloud) {
        RequestInfo result = null;
        if (null == curveStruct) {
            return result;
        }
        int period = -1;
        if (curveStruct.hasData(32769)) {
            Object object = curveStruct.getData(32769);
            if (object instanceof Integer) {
                period = ((Integer) object);
            }
        }
        // Absent entries leave period -1, an empty code and an empty tech string; the last matches
        // only entries whose tech tag is also empty.
        String receivedCode = "";
        if (curveStruct.hasData(4)) {
            Object object = curveStruct.getData(4);
            if (object instanceof String) {
                receivedCode = (String) object;
            }
        }
        String receivedTech = "";
        if (curveStruct.hasData(33282)) {
            Object object = curveStruct.getData(33282);
            if (object instanceof String) {
                String tech = (String) object;
                // The struct's tech value is prefixed with tech= before it is compared with
                // getTechTag of each entry's tech id.
                receivedTech = "tech=" + tech;
            }
        }
        Iterator<RequestInfo> iterator = requestList.iterator();
        while (iterator.hasNext()) {
            RequestInfo requestInfo = iterator.next();
            String stockCode = requestInfo.getStockCode();
            int reqPeriod = requestInfo.getPeriod();
            String galleryTech = "";
            if (requestInfo.getRequest() != null) {
                galleryTech = CurveDataUtil.getTechTag(requestInfo.getRequest().getTechId());
            }
            int requestId = requestInfo.getRequestId();
            boolean codeRight = receivedCode.equals(stockCode);// 该数据是否属于该请求
            boolean techRight = receivedTech.equals(galleryTech);
            boolean periodRight = reqPeriod == period;
            boolean idRight = false;
            // An instance id of -1 on event data matches any request id.
            if (curveStruct.getInstanceId() == requestId) {
                idRight = true;
            } else if (curveStruct.getInstanceId() == -1 && curveStruct.isEventData()) {
                idRight = true;
            }
            if (!codeRight || !techRight || !periodRight || !idRight) {
                continue;
            }
            // With isCloud the entry must be data ready, and without it the entry must not be; the
            // first entry that passes every check is returned. getRequest must be non-null here.
            boolean stateCloudVaild = isCloud && requestInfo.getRequest().isDataReady();
            boolean stateVaild = !isCloud && !requestInfo.getRequest().isDataReady();
            if (stateCloudVaild || stateVaild) {
                result = requestInfo;
                break;
            }
        }
        return result;
    }

    public CopyOnWriteArrayList<RequestInfo> getRequests() {
        return requestList;
    }

    public RequestInfo findRequestForResponse(MessageResponse entry, boolean isCloud) {
        // Matches on instance id alone, then applies the same cloud rule as findRequest, with no
        // event-data fallback. The list must be non-null here, as in findRequest.
        Iterator<RequestInfo> iterator = requestList.iterator();
        RequestInfo result = null;
        while (iterator.hasNext()) {
            RequestInfo request = iterator.next();
            int requestId = request.getRequestId();
            boolean requestIdRight = false;
            if (entry.getInstanceId() == requestId) {
                requestIdRight = true;
            }
            if (requestIdRight) {
                boolean cloudRight = isCloud && request.getRequest().isDataReady();
                boolean localRight = !isCloud && !request.getRequest().isDataReady();
                if (cloudRight || localRight) {
                    result = request;
                    break;
                }
            }
        }
        return result;
    }

    public int getTechId(RequestInfo request) {
        // Returns -1 when the request or its params are null.
        int techId = -1;
        if (request != null) {
            CurveParams curveParams = request.getRequest();
            if (curveParams != null) {
                techId = curveParams.getTechId();
            }
        }
        return techId;
    }

    public boolean isCloud(RequestInfo requestInfo) {
        boolean result = false;
        if (requestInfo != null) {
            CurveParams curveParams = requestInfo.getRequest();
            if (curveParams != null) {
                // Reports the params' pending flag, or false when the request or its params are
                // null.
                result = curveParams.isPending();
            }
        }
        return result;
    }

}
