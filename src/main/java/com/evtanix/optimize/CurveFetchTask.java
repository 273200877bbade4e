/*
 * Runnable that fetches curve data for one request on a worker thread and reports back through the
 * owner's Android handler. A request the owner accepts as single-stock tech is loaded through
 * CurveDataLoader2 and posted as a type-1 ResultMessage holding the data pack and tech type. Any
 * other request is posted at once as a type-2 message with no data.
 */
package com.evtanix.optimize;

import android.os.Message;

class CurveFetchTask implements Runnable {
	

	final int techType;
	final int flag;
	final int needTotalCount;
	final RequestInfo request;
	final CurveDataLoader owner;
	CurveFetchTask(CurveDataLoader owner, RequestInfo request, int techType, int needTotalCount, int flag) {
		this.owner=owner;
		this.request=request;
		this.techType=techType;
		this.needTotalCount=needTotalCount;
		this.flag=flag;
	}
	
	@Override
	public void run() {
		if (owner.isSingleStockTech(request)) {
			// A request with a null stock code posts no message at all, so the owner never hears
			// back about it.
			if (request.getStockCode() != null) {
				String stockCode = request.getStockCode();
				int period = request.getPeriod();

				CurveDataLoader2 dataLoader = CurveDataLoader2.getInstance();
				String stockName = request.getDataSource().getStockName();
				String stockType = request.getDataSource().getStockType();
				CurveData data = request.getDataSource();

				Logger.logInfo(
						"curvedata",
						"_____requestNetData:in_techType = " + techType
								+ " needTotalKlineCount=" + needTotalCount);
				CurveData2 dataPack = dataLoader.loadCurveData(stockName,
						stockCode, period, techType, stockType, needTotalCount,
						flag, data);

				// Obtaining the Message from the owner's handler makes the result run on that
				// handler's thread once it is sent.
				Message msg = owner.handler.obtainMessage();
				ResultMessage message = new ResultMessage(owner);
				message.requestInfo=request;
				message.dataPack=dataPack;

				// The tech type travels in index so the receiver can tell which tech the pack was
				// loaded for.
				message.index=techType;
				// 1: data loaded
				message.type = 1;
				msg.obj = message;
				msg.sendToTarget();
			}
		} else {
			Message msg = owner.handler.obtainMessage();
			ResultMessage message = new ResultMessage(owner);
			message.requestInfo=request;
			// 2: request not supported
			message.type = 2;
			msg.obj = message;
			msg.sendToTarget();
		}		
	}
	
}
