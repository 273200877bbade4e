/*
 * Fetches cloud indicator parameters for one stock off the calling thread, applies them to the
 * request's curve items, and posts the outcome to the loader's handler. The download URL comes
 * from the stock code. The returned dates and types are copied into new lists and sent as a type 3
 * ResultMessage, which CurveHandler passes to requestMacdCloud. The message is sent even when
 * nothing was fetched, with both lists null.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CloudDataTask implements Runnable {
    /**
     * 请求周期
     */
    final int dataType;
    /**
     * 请求信息
     */
    final RequestInfo requestInfo;
    /**
     * 股票代码
     */
    final String stockCode;
    /**
     * 某种指标名称
     */
    final String techName;

    final CurveSubUintRequest owner;

    /**
     * 请求云端指标参数并通知数据更新
     * @param techType
     * @param stockCode
     * @param techName
     * @param requestInfo
     */
    CloudDataTask(CurveSubUintRequest owner, int techType, String stockCode, String techName, RequestInfo requestInfo) {
        this.owner = owner;
        dataType = techType;
        this.stockCode = stockCode;
        this.techName = techName;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {
        CurveCloudParam cloudParams = null;
        ArrayList<String> itemDate_cloud = null;
        ArrayList<String> itemType_cloud = null;
        // Only a period value of 5 with a non-null code starts the download; otherwise cloudParams
        // stays null.
        if (dataType == 5 && stockCode != null) {
        	String urls = HexinApplication.getInstance().getResources().getString(R.string.macd_cloud_param_request_url);
            StringBuffer url = new StringBuffer();
            String prefix = null;
            String col = null;
            // Codes longer than three characters split into a three-character prefix and the rest:
            // ABCDEF gives ABC/DEF/ABCDEF.txt after the base URL, while a code of three or fewer
            // characters such as ABC gives ABC/ABC.txt.
            if(stockCode.length()>3){
            	 prefix=stockCode.substring(0, 3);
            	 col=stockCode.substring(3);
            }else{
            	prefix=stockCode;
            }
            url.append(prefix).append("/");
            if(col!=null){
            	url.append(col).append("/");
            }
            url.append(stockCode).append(".txt");
            cloudParams = CurveCloudParamRequest.requestCurveParams(urls+url.toString(), techName);
        }
        HashMap<String, String> cloudParamMap = CurveDataUtil.buildIndicatorParams(cloudParams, techName);
        if (cloudParams != null && cloudParams.dateList != null && cloudParams.typeList != null) {
            itemDate_cloud = new ArrayList<String>();
            itemType_cloud = new ArrayList<String>();
            itemDate_cloud.addAll(cloudParams.dateList);
            itemType_cloud.addAll(cloudParams.typeList);
        } else {
            Logger.logError("curvedata", "itemDate_cloud = null &&  itemType_cloud = null");
        }

        // 指标参数本地化
        List<CurveParam> params = requestInfo.getDataSource().getItems();
        if (params != null) {
            for (CurveParam param : params) {
                PieceData pieceData = param.getPieceData();
                String[] keys = pieceData.getParamKeys();
                // A NONE entry marks every item that has keys as checked and leaves its indices
                // alone.
                if (keys != null && cloudParamMap.containsKey("NONE")) {
                    param.setChecked(true);
                } else if (keys != null && cloudParamMap.size() != 0 && CurveDataUtil.containsAllKeys(cloudParamMap, keys)) {
                    // Indices are set only when the map holds all of the item's keys; a missing
                    // value, or one containing null text, leaves 0 in that slot.
                    int[] value = new int[keys.length];
                    for (int i = 0; i < keys.length; i++) {
                        String string = cloudParamMap.get(keys[i]);
                        if(string != null&&!string.contains("null")){
                        	value[i] = Integer.parseInt(cloudParamMap.get(keys[i]));
                        }
                    }
                    pieceData.setParamIndices(value);
                }
            }
        }
        // The message is built here but handled on the handler's looper.
        Message message = owner.loader.handler.obtainMessage();
        ResultMessage obj = new ResultMessage(owner.loader);
        obj.requestInfo = requestInfo;
        obj.dateList = itemDate_cloud;
        obj.typeList = itemType_cloud;
        obj.type = 3;
        message.obj = obj;
        message.sendToTarget();
    }

}
