/*
 * Requests the margin status of the current user and reports the outcome through a ResultListener.
 * checkRzrqState chooses what to send from the login state: request 2602 without login when logged
 * out, 2647 for a margin account, and request() otherwise. The reply to request() arrives in
 * receive, which marks the user as checked and reports null when the message count is 3044, and
 * forwards the message otherwise.
 */
package com.evtanix.optimize;

public class RzrqStatusRequester implements DataReceiver {

    private ResultListener resultListener;

    private int requestId;

    /**
     * The function id, sub-function id and newline-separated key=value parameters sent by each
     * request() call.
     */
    private int funcId = 2602;

    private int subFuncId = 1989;

    private String requestParams = "reqctrl=2020\nctrlcount=1\nctrlid_0=2916\nctrlvalue_0=1";

    public RzrqStatusRequester(ResultListener rListener) {
        this.resultListener = rListener;
        try {
            // The registered id ties replies to receive; if registration fails, the exception is
            // printed and requestId stays 0.
            requestId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        // Responses of any other type are ignored, and the listener is not called.
        if (response instanceof MessageResponse) {
            MessageResponse mResponse = (MessageResponse) response;
        	if(mResponse.getCount() == 3044){
        		AppContext.getInstance().getUserInfo().setRzrqChecked(true);
            	// A null result tells the listener the check passed; any other count hands the
            	// message itself to the listener.
            	this.resultListener.onResult(null);
            }else{
            	this.resultListener.onResult(mResponse);
            }
        }
    }

    @Override
    public void request() {
    	RequestDispatcher.sendRequestDefault(funcId, subFuncId, requestId, requestParams);
    }

    /**
     * Returns true only for a logged-in margin account. The logged-out and non-margin paths send a
     * request but return false, and any exception also yields false.
     */
    public boolean checkRzrqState(String account) {
        boolean ret = false;
        try {
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            if(!userInfo.isLoggedIn()){//未登录
            	RequestPacket request = new RequestPacket(0, 2602);
                request.setNeedLogin(false);
                RequestDispatcher.submitTask(request);
            }else{
            	if(userInfo.isRzrqAccount()){
            		//已登录，且是融资融券用户
            		RequestPacket request = new RequestPacket(0, 2647);
                    RequestDispatcher.submitTask(request);
                    ret = true;
            	}else{
            		//不是融资融券用户，请求融资融券权限状态
            		this.request();
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
