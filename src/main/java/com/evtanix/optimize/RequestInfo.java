/*
 * Holds the state of one curve request made by CurveDataLoader: its code, period, data type, the
 * parameters sent, an optional cloud copy, the data source and the received response.
 * RequestManager creates these, keeps them in its list and finds them again by request id, period,
 * code and tech id. The last getters describe where the request's cached curve lives.
 */
package com.evtanix.optimize;

import java.util.HashMap;

/**
 * 请求的信息
 */
public class RequestInfo {
    final CurveDataLoader manager;
    /**
     * 请求Id
     */
    public int requestId;

    /**
     * 任务查询状态
     */
    public int state;

    /**
     * 未完成的内部请求个数
     */
    public int pendingCount;

    /**
     * kline个数
     */
    public int klineCount;

    /**
     * 最大的kline
     */
    public int maxCount;

    /**
     * 偏移
     */
    public int offset;

    /**
     * 是否显示在页面
     */
    public boolean enabled;

    /**
     * 数据类型
     */
    public int dataType;

    /**
     * 代码
     */
    public String stockCode;

    /**
     * 请求周期
     */
    public int period;

    /**
     * 数据请求，复原
     */
    public CurveParams request;

    /**
     * 云端请求
     */
    public CurveParams cloudRequest;

    /**
     * 数据源
     */
    public CurveData dataSource;

    /**
     * 接收到的数据解析完成之后的数据包
     */
    public Response receivedData;

    public RequestInfo(CurveDataLoader curveDataLoader, int techType, String stockCode, int period, int dataType, CurveParams requestParams) {
        manager = curveDataLoader;
        // A new request starts in state 1 with no pending work, no K-lines, a cap of 150 and not
        // shown; RequestManager overwrites state, offset, counts and enabled right after.
        state = 1;
        pendingCount = 0;
        klineCount = 0;
        maxCount = 150;
        offset = 0;
        enabled = false;
        // The dataType field takes the techType argument, which RequestManager fills from
        // classifyTech; getDataType, getLoadType and getDataPath all read this value.
        this.dataType = techType;
        this.stockCode = stockCode;
        this.period = period;
        request = requestParams;
    }
    /**
     * 设置请求的Id值
     *
     * @param requestId
     *            请求的Id值
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
    /**
     * 获取请求的Id
     *
     * @return requestId 请求的Id
     */
    public int getRequestId() {
        return requestId;
    }

    /**
     * 设置偏移
     *
     * @param offset
     *            偏移
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 获取偏移
     *
     * @return offset 偏移
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 判断请求是否符合
     *
     * @param params
     *            请求的参数信息
     * @return boolean true:请求符合 false:请求不符合
     */
    public boolean matches(CurveParams params) {
        boolean matched = false;
        //存在请求消息，且请求信息符合
        if (params != null && this.request != null) {
            // Only period and tech id are compared; other parameters and the stock code are
            // ignored. A null on either side gives false.
            if (params.getPeriod() == this.request.getPeriod() && params.getTechId() == this.request.getTechId()) {
                matched = true;
            }
        }
        return matched;
    }

    /**
     * 获取请求
     *
     * @return CurveParams 曲线请求
     */
    public CurveParams getRequest() {
        return this.request;
    }

    /**
     * Returns the classified type from the constructor's techType argument, not the raw
     * CurveParams data type.
     */
    public int getDataType() {
        return dataType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * updateRequests uses this to replace a -1 period with the user's default period.
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    public CurveData getDataSource() {
        return dataSource;
    }

    public void setDataSource(CurveData dataSource) {
        this.dataSource = dataSource;
    }

    public Response getReceivedData() {
        return receivedData;
    }

    public void setReceivedData(Response receivedData) {
        this.receivedData = receivedData;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public CurveParams getCloudRequest() {
        return cloudRequest;
    }

    public void setCloudRequest(CurveParams cloudRequest) {
        this.cloudRequest = cloudRequest;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * updateRequests sets this to the largest klinecount in its batch, plus the existing data
     * count in mode 4.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setKlineCount(int klineCount) {
        this.klineCount = klineCount;
    }

    public int getKlineCount() {
        return klineCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 获取复权状态
     *
     * @return 复权状态
     */
    public int getQuanStatus() {
        int quanStatus = 0;
        // Falls back to 0 without user info. Otherwise the user's default quan setting is used
        // unless the request params carry a quan entry, which wins: with quan=10 the result is 10
        // whatever the default. The request must not be null here.
        if (RequestDispatcher.getUserInfo() == null) {
            quanStatus = 0;
            Logger.logError("curvedata", "curvedata_getQuanStatus:getmRuntimeDataManager NULL");
        } else {
            quanStatus = RequestDispatcher.getUserInfo().getQuanSettings().getDefaultQuan();
            HashMap<String, String> params = this.request.getParams();
            if (params.containsKey("quan")) {
                quanStatus = Integer.valueOf(params.get("quan"));
            }
        }
        return quanStatus;
    }

    /**
     * 获取是否显示状态
     *
     * @return boolean 请求的指标是否显示在界面
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * 设置是否显示状态
     *
     * @param enabled
     *            请求的指标是否显示在界面
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * How the cached curve of this request is read: 0 a K-line file with its data ids, 1 a
     * time-share file, -1 none.
     */
    public int getLoadType() {
        return dataType == 0 ? 0 : (dataType == 1 ? 1 : -1);
    }

    /**
     * The cache file of this request's curve.
     */
    public String getDataPath() {
        // Type 0 uses the K-line path keyed by code and period; every other type, not only 1, gets
        // the time-share file name.
        return dataType == 0 ? CurveDataUtil.buildKlineFilePath(stockCode, "" + period)
                : CurveDataUtil.buildFenshiFileName(stockCode);
    }

    /**
     * The parts of a cached K-line: data kind 1, package 352, values of 4 bytes.
     */
    public int[] getDataParam() {
        return StateHelper.buildDataIds(1, 352, 4);
    }
}
