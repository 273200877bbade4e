/*
 * Routes each ResultMessage posted by worker tasks such as CloudDataTask to the matching
 * CurveDataLoader method, on the looper given to the constructor, choosing the method by the
 * message type.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;

/**
 * 主线程
 */
class CurveHandler extends Handler {
    final CurveDataLoader manager;

    public CurveHandler(CurveDataLoader curveDataLoader, Looper mainLooper) {
        super(mainLooper);
        manager = curveDataLoader;
    }

    @Override
    public void dispatchMessage(Message m) {
        // Every message must carry a ResultMessage in obj; the cast fails otherwise.
        super.dispatchMessage(m);
        ResultMessage result = (ResultMessage) m.obj;
        int type = result.type;
        RequestInfo requestInfo = result.requestInfo;
        switch (type) {
            case 0:
                StuffCurveStruct curveStruct = result.struct;
                // Type 0 structs go to handleStuffData for data type 1 and to handleMergedData for
                // every other type.
                if(requestInfo.getDataType() == 1){
                    manager.handleStuffData(curveStruct, false, requestInfo);
                }else{
                    manager.handleMergedData(curveStruct, false,requestInfo);
                }
                break;
            case 1:
                CurveData2 dataPack = result.dataPack;
                // For type 1, index carries the status that is passed to onNetData.
                int status = result.index;
                manager.onNetData(dataPack, requestInfo, status);
                break;
            case 2:
                manager.handleUnsupported(requestInfo);
                break;
            case 3:
                ArrayList<String> itemDate_cloud = result.dateList;
                ArrayList<String> itemType_cloud =result.typeList;
                manager.requestMacdCloud(requestInfo, itemDate_cloud, itemType_cloud);
                break;
            default:
                break;
        }
    }
    
}
