package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.evtanix.android.view.TabWidget;
import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Toggles the tab bar on the handler's thread. Message 0 collapses it to zero height and message 1
 * restores the tabbar_height dimension. Any other code is ignored.
 */
public class WeituoLoginTabHandler extends Handler {
	final AbstractWeituoLogin instanceRef;

	public WeituoLoginTabHandler(AbstractWeituoLogin login) {
		this.instanceRef = login;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		default:
			break;
		case 0: // hide tab
			TabWidget hideWidget = RequestDispatcher
					.getActivityHost().getTabWidget();
			ViewGroup.LayoutParams hideParams = hideWidget != null ? hideWidget
					.getLayoutParams() : null;
			// Acts only while the height is above zero, so a repeated hide does not re-layout or
			// set the hidden flag again.
			if ((hideWidget != null) && (hideParams.height > 0)) {
				hideParams.height = 0;
				hideWidget.setLayoutParams(hideParams);
				AbstractWeituoLogin.setTabHidden(true);
			}
			break;
		case 1: // show tab
			TabWidget showWidget = RequestDispatcher
					.getActivityHost().getTabWidget();
			ViewGroup.LayoutParams showParams = showWidget != null ? showWidget
					.getLayoutParams() : null;
			// Zero height marks the bar as hidden, so a bar at any other height is left unchanged.
			if ((showWidget != null) && (showParams.height == 0)) {
				showParams.height = RequestDispatcher
						.getActivityHost().getActivity().getResources()
						.getDimensionPixelSize(R.dimen.tabbar_height);
				showWidget.setLayoutParams(showParams);
				AbstractWeituoLogin.setTabHidden(false);
			}
			break;
		}

	}

}
