/*
 * Handles a tap on the left navigation tab. A registered NaviMenuCallback gets onAGClick;
 * otherwise the handler calls doAutoRelogin and submits a request packet chosen by the user's
 * login state.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;

class AgTabClickListener implements View.OnClickListener {
	
	final NaviMenuController menu;

	AgTabClickListener(NaviMenuController menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if(menu.callback != null){
			menu.callback.onAGClick();
		}else{
			// The LoginManager lookup uses a null Context, and nothing is sent when it returns
			// null.
			LoginManager loginManager = LoginManager.getInstance((Context) null);
			if(loginManager != null){
				loginManager.doAutoRelogin();
				UserInfo userInfo = AppContext.getInstance().getUserInfo();
				RequestPacket requestPacket = null;
				// A logged-out user gets packet (1, 2602). A special account gets (0, 2647) with
				// login not needed and a RuntimeParam holding "xyyyb". Any other account uses
				// ProtocolIdUtil's id.
				if(!userInfo.isLoggedIn()){
						requestPacket 
							= new RequestPacket(1, 2602);
				}else{
					boolean isSpecial = userInfo.isSpecialAccount();
					if(isSpecial){
						requestPacket = new RequestPacket(0, 2647);
			  			RuntimeParam rp = new RuntimeParam(0, "xyyyb");
			  			requestPacket.setNeedLogin(false);
			  			requestPacket.setParam(rp);
					}else{
						requestPacket = new RequestPacket(1, ProtocolIdUtil.getProtocolId());
					}
					
				}
				RequestDispatcher.submitTask(requestPacket);
			}
		}
	}

}
