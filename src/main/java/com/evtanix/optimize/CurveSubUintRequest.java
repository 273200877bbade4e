/*
 * Sends indicator requests for a CurveDataLoader and hands replies back to it. dispatchRequest
 * picks a path by the data source's display mode. Modes 2 and 3 send a text packet through
 * RequestDispatcher. Modes 4 and 5 send the four cloud indicators through a purchase check and
 * then a CloudDataTask, and send any other indicator to the loader's K-line request. When a
 * purchase flow is started, notifyDataReceive resumes the cloud request. Replies arrive through
 * receive, which matches them to a RequestInfo through the loader's RequestManager.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

class CurveSubUintRequest implements RequestNotifier, DataReceiver {
    /**
     * 管理者
     */
    final CurveDataLoader loader;

    public CurveSubUintRequest(CurveDataLoader dataLoader) {
        loader = dataLoader;
    }

    // 得到一个流水号
    private int getStatusCode() {
        // Returns -1 when RequestRegistry cannot issue an id; requestChargeTech then sends
        // nothing.
        int sNo = -1;
        try {
            sNo = RequestRegistry.getInstanceId(loader.minuteLoader);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return sNo;
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response rpkg) {
        Logger.logInfo("curvedata", "CurveSubUintRequest_receive:come = true");
        // Data replies are forwarded together with the request found for them, matched as
        // non-cloud requests through the false argument.
        if (rpkg instanceof StuffCurveStruct) {
            StuffCurveStruct struct = (StuffCurveStruct)rpkg;
            RequestInfo requestInfo = loader.requestManager.findRequest(struct, false);
            //数据正常返回
            loader.receiveData(rpkg, requestInfo);
        } else if (rpkg instanceof MessageResponse) {
            MessageResponse entry = (MessageResponse)rpkg;
            //数据异常返回
            RequestInfo requestInfo = loader.requestManager.findRequestForResponse(entry, false);
            // A MessageResponse is the error reply. Its url text becomes the error description, with a
            // fixed prompt used when the url is null.
            String desc = (entry.getUrl() != null) ? entry.getUrl() : "错误提示";
            CurveResult result = new CurveResult(new ErrorInfo(2, desc));
            // The error reaches the callback only when a request with params matched the
            // response's instance id.
            if (requestInfo !=  null && requestInfo.getRequest() != null) {
                loader.callback.notifyResult(requestInfo.getRequest().getPeriod(), result);
                Logger.logInfo("curvedata", "curvedataCurveSubUintRequest_receive_StuffTextStruct");
            }
        }
    }
    /**
     * 根据请求内容对请求类型进行分类，根据请求分类进行相应的请求
     */
    public boolean dispatchRequest(RequestInfo requestInfo) {
        // Only the mode 2 and 3 path can report success; modes 4 and 5 always return false, even
        // when a cloud task or K-line request was started.
        boolean requestTech = false;
        CurveData dataSource = requestInfo.getDataSource();
        if (dataSource != null) {
            int dataFrom = requestInfo.getDataSource().getDisplayMode();
            Logger.logDebug("curvedata", "CurveSubUintRequest_requestType:dataFrom == "+dataFrom);
            switch (dataFrom) {
                case 2:
                case 3:
                    requestTech = requestChargeTech(requestInfo, dataSource.getId());
                    break;
                case 4:
                case 5:
                    requestTech(requestInfo, dataSource.getId());
                    break;
                default:
                    break;
            }
        }
        return requestTech;
    }
    /*
     * 根据指标编号进行云端指标请求
     */
    private void requestTechByCode(int techId, RequestInfo requestInfo){
        String techType = null;
        // Ids outside these four leave techType null, so nothing is submitted.
        switch (techId) {
            case 7136:
                techType = "macd";
                break;
            case 7139:
                techType = "rsi";
                break;
            case 7138:
                techType = "wr";
                break;
            case 7137:
                techType = "kdj";
                break;
        }
        if (techType != null) {
            submitCloudTask(requestInfo, techType, techId);
        }
    }
    /**
     * 开启线程，提交任务，访问云端
     * @param requestInfo
     * @param techType
     * @param techId
     */
    private void submitCloudTask(RequestInfo requestInfo, String techType, int techId){
        String code = requestInfo.getStockCode();
        // The request's period is passed as the task's first int, which CloudDataTask compares
        // with 5.
        int period = requestInfo.getPeriod();
        // The task runs on ThreadPool, off the calling thread. Its result comes back through the
        // loader's handler.
        CloudDataTask task = new CloudDataTask(this, period, code, techType, requestInfo);
        ThreadPool.getInstance().execute(task);
    }
    // MACD/KDJ/WR/RSI 走云端请求，未授权时先走购买流程；其余指标走K线请求
    private void requestTech(RequestInfo requestInfo, int requestType) {
        if (requestInfo == null) {
            return;
        }
        //请求为云端数据
        if (requestType == 7136 || requestType == 7137
                || requestType == 7138 || requestType == 7139) {
        	
        	// Without login info nothing is requested at all, neither a cloud request nor a K-line
        	// request.
        	UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
			if(loginInfo != null){
				String userName = loginInfo.getUserName();
				// User names starting with mt_, or a missing user info, skip the permission check
				// and go straight to the cloud request.
				if(userName != null && !userName.startsWith("mt_")){
					UserInfo pageRegistryBean = RequestDispatcher.getUserInfo();
					if (pageRegistryBean != null) {
						LoginState loginState = new LoginState();
						int authType = -1;
		                switch (requestType) {
		                   case 7136:
		                        // An order flow starts only when the indicator's permission is
		                        // missing and the matching login flag is unset; for example, 7136
		                        // without MACD permission and without the fund flag gives auth
		                        // type 206.
		                        if(!pageRegistryBean.hasMacdPermission()&&!loginInfo.isFundFlagSet()){
		                            //如果购买过就不用再购买了
		                            authType = 206;
		                        }
		                        break;
		                    case 7137:
		                        if(!pageRegistryBean.hasKdjPermission()&&!loginInfo.isStockFlagSet()){
		                            //如果购买过就不用再购买了
		                            authType = 213;
		                        }
		                        break;
		                    case 7138:
		                        if(!pageRegistryBean.hasWrPermission()&&!loginInfo.isFuturesFlagSet()){
		                            //如果购买过就不用再购买了
		                            authType = 215;
		                        }
		                        break;
		                    case 7139:
		                        if(!pageRegistryBean.hasRsiPermission()&&!loginInfo.isOptionFlagSet()){
		                            //如果购买过就不用再购买了
		                            authType = 214;
		                        }
		                        break;
		                }
		                if(authType != -1){
		                	// This object is passed as the notifier, and its notifyDataReceive
		                	// resubmits the indicator by the same id.
		                	loginState.requestOrder((RequestNotifier)this, authType, requestInfo, requestType);
		                	Logger.logInfo("curvedata", "authBuy_requestOrder");
		                	return;
		                }
					}
				}
				requestTechByCode(requestType, requestInfo);
				 Logger.logInfo("curvedata","U2_____requestCloundTech=cloud");
			}
        } else {
            loader.requestKline(requestInfo, requestType);
        }
    }
    public boolean requestChargeTech(RequestInfo requestInfo, int requestType) {
        boolean cloudRequest = false;
        int klineCount = -1;
        String requestText = "";
        String childCard1 = CurveDataUtil.getTechTag(requestType);
        String childCard2 = CurveDataUtil.getOnlineTimeTag(requestType);
        String tag = childCard1 + childCard2;//指标的标识符
        // An empty combined tag returns false with nothing sent.
        if (!tag.equals("")) {
        	// For type 0 the text carries a negative count: with no count set and a point width of
        	// 120 it reads klinecount=-120. Type 1 sends only the code and tag, and any other type
        	// sends nothing.
        	if(requestInfo.getDataType() == 0){
	            klineCount = requestInfo.getKlineCount();
	            if (klineCount <= 0) {
	                klineCount = CurveDataManager.getPointWidth();
	            }
            requestText = "\r\nstockcode=" + requestInfo.getStockCode() + "\r\nklinecount="
	                + "-" + klineCount + "\r\n" + tag + "\r\nklineperiod=" + requestInfo.getPeriod();
            	Logger.logInfo("curvedata","U2_____klineCount ="+klineCount+" code ="+ requestInfo.getStockCode() +" period="+requestInfo.getPeriod());
        	}else if(requestInfo.getDataType() == 1){
            requestText = "\r\nstockcode=" + requestInfo.getStockCode() + "\r\n" + tag;
        	}else{  
        		return cloudRequest;
        	}
            Logger.logInfo("curvedata","CurveSubUintRequest_requestChargeTech:requestText =" +requestText);
            int statusCode = getStatusCode();
            // cloudRequest turns true only once the packet is handed to sendPacketC with a valid
            // id.
            if (statusCode != -1) {
                RequestDispatcher.sendPacketC(loader.techType, loader.dataType, statusCode, requestText);
                cloudRequest = true;
            }
        }
        return cloudRequest;
    }
	@Override
	public void notifyDataReceive(RequestInfo requestInfo, int requestType) {
		Logger.logInfo("curvedata", "authBuy_notifyDataReceive:come");
		requestTechByCode(requestType, requestInfo);
	}
}
