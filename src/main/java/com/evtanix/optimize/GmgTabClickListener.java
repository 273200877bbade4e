/*
 * Handles a tap on the right navigation tab. A registered callback gets onGMGClick; otherwise it
 * checks the session without creating one.
 */
package com.evtanix.optimize;

import android.view.View;

class GmgTabClickListener implements View.OnClickListener {
	
	final NaviMenuController menu;

	GmgTabClickListener(NaviMenuController menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if(menu.callback != null){
			menu.callback.onGMGClick();
		}else{
		
			boolean isLogin = ModalManager.getInstance().ensureSession(false);
			RequestPacket request;
			// With a session it submits packet (1, 2911); without one it submits (1, 2628).
			if (isLogin) {
				request = new RequestPacket(1, 2911);
			} else {
				request = new RequestPacket(1, 2628);
			}
			RequestDispatcher.submitTask(request);
		}
		
	}

}
