/*
 * Touch handler for one password-type row. It maps the row position to a type id and switches type
 * only when that id differs from the pending one. It then posts LoginOptionSelectTask to close the
 * popup.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

class LoginOptionTouchListener implements View.OnTouchListener {
	final LoginOptionAdapter adapter;
	final int position;
	final String name;

	LoginOptionTouchListener(LoginOptionAdapter adapter, int position, String name) {
		this.adapter = adapter;
		this.position = position;
		this.name = name;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (this.position <= WeituoLogin.accessChangePassTypeIds(this.adapter.login).length) {
			int temp = WeituoLogin.accessChangePassTypeIds(this.adapter.login)[this.position];
			// onTouch fires for each event of a gesture, so this check stops later events from
			// switching type again.
			if (WeituoLogin.accessPendingIndex(this.adapter.login) != temp) {
				WeituoLogin.accessSwitchPassType(this.adapter.login, temp);
				WeituoLogin.accessSetPendingIndex(this.adapter.login, temp);
			}
			this.adapter.login.post(new LoginOptionSelectTask(this));
		}
		return true;
	}
}
