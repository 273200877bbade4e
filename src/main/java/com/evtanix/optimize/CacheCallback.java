/*
 * Cache handler for curve data, tied to one CurveDataLoader. createCacheEntry builds a
 * ResponseData from the first queued request, and onCacheRead hands the cached struct and the
 * request list back to the owner's requestData. onCacheWrite persists fresh data through the
 * dispatcher's StateHelper, choosing what to store by the request's data type. The obj argument is
 * a request list in the first two callbacks and a single RequestInfo in the third.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.HexinApplication;

import java.util.concurrent.CopyOnWriteArrayList;

class CacheCallback implements CacheHandler<ResponseData>{
	final CurveDataLoader owner;
	CacheCallback(CurveDataLoader owner) {
		this.owner=owner;
	}
	@Override
	public ResponseData createCacheEntry(String sign, int session ,Object obj) {
		CopyOnWriteArrayList<RequestInfo> list = (CopyOnWriteArrayList<RequestInfo>) obj;
		RequestInfo queue = list.get(0);
		StuffCurveStruct struct = CurveDataUtil.loadCurveStruct(queue);
		ResponseData resData = new ResponseData();
		resData.setObject(struct);
		resData.setName(sign);

		return resData;
	}

	@Override
	public void onCacheRead(int session, ResponseData response, Object obj) {
		StuffCurveStruct struct = null;
		if (response != null && response.getObject() instanceof StuffCurveStruct) {
			struct = (StuffCurveStruct) response.getObject();
		}
		CopyOnWriteArrayList<RequestInfo> list = (CopyOnWriteArrayList<RequestInfo>) obj;
		Logger.logInfo("curvedata", "readCacheCallback_callBack");
		owner.requestData(struct, list);
	}

	@Override
	public void onCacheWrite(String key, int session, ResponseData response,
			Object obj) {

		RequestInfo req = (RequestInfo) obj;

		StuffCurveStruct struct = null;
		if (response != null && response.getObject() instanceof StuffCurveStruct) {
			struct = (StuffCurveStruct) response.getObject();
		}

		StateHelper helper = RequestDispatcher.getStateHelper();
	
		if (helper!=null&&req != null) {
			// Data type 0 saves the parsed struct as a curve record, and data type 1 saves its raw
			// bytes under the stock code.
			if (req.getDataType() == 0) {
				int curveFlag = CurveDataUtil.getCurveType(struct);

				// an explicit curve type stored in the struct takes precedence
				if (struct.hasExtraData(32769)) {
					Object flagValue = struct.getExtraData(32769);
					if (flagValue instanceof Integer) {
						curveFlag = (Integer) flagValue;
					}
				}
				// The record is kept only for curve type 5 with at least 10 rows; for example a
				// type-5 struct with 9 rows is not saved.
				if (curveFlag == 5 && struct.getRowCount() >= 10) {
					helper.saveCurveRecord(HexinApplication.getInstance(), CurveDataUtil.getCurveCode(struct),
							curveFlag, struct);
				}
			} else if (req.getDataType() == 1) {
				byte[] temp = struct.getRawData();
				if (temp != null) {
					// The helper receives its own copy of the raw bytes, not the struct's array.
					byte[] tempData = new byte[temp.length];
					System.arraycopy(temp, 0, tempData, 0, tempData.length);
					if (helper != null && tempData != null) {
						helper.saveCurveBytes(req.getStockCode(), tempData);
					}
				}
			}
		}
	}
}
