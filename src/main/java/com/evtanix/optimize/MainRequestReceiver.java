/*
 * Data receiver for a CurveDataLoader that sends curve requests and routes their replies.
 * dispatchRequest picks request kinds from the data source's display mode and begin time, and
 * either builds a CRLF-separated text request for custom data or asks the owner for K-line data.
 * Replies come back through receive, where a curve struct is matched to its request and handed to
 * receiveData, and a text reply becomes an error result for the callback. It shares the owner's
 * request manager, callback, dataMode and loaders.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

class MainRequestReceiver implements DataReceiver {
	final CurveDataLoader owner;
	public MainRequestReceiver(CurveDataLoader owner) {
		this.owner=owner;
	}
	@Override
	public void request() {
		//do nothing!
	}
	@Override
	public void receive(Response data){
		Logger.logInfo("curvedata","CurveMainUintRequest_receive:come = true");
		if(data instanceof StuffCurveStruct){
			StuffCurveStruct struct = (StuffCurveStruct)data;
			RequestInfo req = owner.requestManager.findRequest(struct, true);
			owner.receiveData(data,req);
		}else if(data instanceof MessageResponse){

			RequestInfo req = owner.requestManager.findRequestForResponse((MessageResponse)data, true);
			MessageResponse message = (MessageResponse) data;

			if (req != null && req.getRequest() != null) {
				// The reply's URL becomes the error message, with a fixed Chinese fallback text
				// when it is null.
				String type = message.getUrl() != null?message.getUrl():"错误提示";
				CurveResult result = new CurveResult(new ErrorInfo(2,type));
				owner.callback.notifyResult(req.getRequest().getPeriod(), result);
				Logger.logInfo("curvedata","curvedataCurveMainUintRequest_receive_StuffTextStruct");
			}
		}
	}
	/**
	 * The display mode is always tried, and the begin time is added as a second kind when the
	 * request is enabled and the time is not -1. Only kinds 0 and 1 set the return value, so for
	 * display mode 4 with begin time 1 the K-line request runs first and the custom request's
	 * result is returned.
	 */
	public boolean dispatchRequest(RequestInfo request) {
		boolean ret=false;
		CurveData dataSource = request.getDataSource();
		if(dataSource != null){
			int type = dataSource.getDisplayMode();
			Vector<Integer> types=new Vector<Integer>();
			types.add(type);
			if(request.isEnabled()&&dataSource.getBeginTime()!=-1){
				types.add(dataSource.getBeginTime());
			}
			for(int dataFrom:types){
				Logger.logDebug("curvedata", "CurveMainUintRequest_requestType:dataFrom == "+dataFrom);
				switch (dataFrom) {
				case 0:
				case 1:
					ret=requestCustomData(request);
					break;
				case 4:
					Hashtable<Integer,Integer> timeMap = dataSource.getTimeMap();
					if(timeMap!=null){
						// The count passed to requestKline is the time map's value for key 4; it
						// is null if the map has no such key.
						owner.requestKline(request,timeMap.get(dataFrom));
					}	
					break;
				default:
					break;
				}
			}
		}
		return ret;
	}
	/**
	 * Returns false without sending when user info or the stockcode parameter is missing.
	 */
	private boolean requestCustomData(RequestInfo request){
		boolean ret = false;
		if(RequestDispatcher.getUserInfo()==null){
			Logger.logError("curvedata", "curvedata_requestCustom:getmRuntimeDataManager NULL");
			ret = false;
		}else {
			LayoutConfig config = RequestDispatcher.getUserInfo().getLayoutConfig();
			HashMap<String, String> para = request.getRequest().getParams();
			long date = 0;
			if(para.containsKey("date")){
				// A non-numeric date parameter throws NumberFormatException here.
				date = Long.parseLong(para.get("date"));
			}
			String stockCode = null;
			if(para.containsKey("stockcode")){
				stockCode = para.get("stockcode");
			}
			String marketCode = null;
			if(para.containsKey("marketcode")){
				marketCode = para.get("marketcode");
			}
			if(stockCode==null){
				ret = false;
			}else{
				String para2 = "";
				String urlParam = "";
				if(request.getDataType() == 0)
				{
					int len = 0;

					// fall back to the screen's point width when no count was requested
					int lineCount = request.getMaxCount();
					if(lineCount==0)
						lineCount = CurveDataManager.getPointWidth();
					len = lineCount;

					// The config's spacing is the default period; a period parameter overrides it
					// and is also written back to the config for later requests.
					int period = config.getSpacing();
					if(para.containsKey("period")){
						period = Integer.valueOf(para.get("period"));
						config.setSpacing(period);
					}

					// dataMode likewise starts from the config's line index and is overridden by
					// the quan parameter when present.
					owner.dataMode=config.getLineIndex();
					if(para.containsKey("quan")){
						owner.dataMode = Integer.valueOf(para.get("quan"));						
					}
					String quan = "";
					
					// The adjustment tag is added only for periods ColorUtil accepts; otherwise
					// quan stays empty.
					if(ColorUtil.isSupportedPeriod(period)){
						quan = CurveDataUtil.getFuquanTag(owner.dataMode);
					}

					// Builds CRLF-separated key=value lines with a negative kline count, and
					// appends klineendtime only when the date is nonzero; with stockcode A,
					// marketcode B, len 120 and period 16, the text holds "klinecount=-120" and
					// "klineperiod=16".
					urlParam =	"\r\nstockcode=" + stockCode +
							"\r\nmarketcode=" + marketCode + "\r\n" +
							"klinecount=-" + len + "\r\n"+
							"klineperiod=" + period + "\r\n"+
							quan+
							(date==0?"":
							("\r\n"+
									"klineendtime=" + date));
					Logger.logInfo("curvedata", "U1_____klineCount ="+len+" quan="+quan+" code ="+stockCode+" period="+period);
				}else if(request.getDataType() == 1){

					// Data type 1 sends only the stock and market codes; any other data type sends
					// an empty parameter text.
					urlParam =	"\r\nstockcode=" + stockCode +
							"\r\nmarketcode=" + marketCode;
				}
				// The state is set to 2 before the instance id is known, so it stays 2 even when
				// nothing is sent.
				request.state=2;
				para2 = urlParam;
				Logger.logInfo("curvedata", "CurveMainUintRequest_requestText = "+para2);
				// The reply echoes the instance id the request goes under, and findRequest matches by it.
				int instanceId = getConnectionStatus();
				if(instanceId == -1){
					ret = false;
				}else{
					request.setRequestId(instanceId);
					RequestDispatcher.sendPacketC(owner.techType, owner.dataType, instanceId, para2);
					ret = true;
				}
			}
		}
		return ret;
	}
	/**
	 * Returns -1 when the registry throws RequestException, which makes requestCustomData return
	 * false.
	 */
	private int getConnectionStatus(){
		int connectionState=-1;
		try{
			connectionState = RequestRegistry.getInstanceId(owner.dayLineLoader);
		}catch(RequestException e){
			e.printStackTrace();
		}
		return connectionState;
	}
}
