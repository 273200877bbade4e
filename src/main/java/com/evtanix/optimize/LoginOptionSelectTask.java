/*
 * Runs after a password-type row is touched. It resets the selector arrow to its down image,
 * closes the choice popup and shows the chosen name in the selector view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

class LoginOptionSelectTask implements Runnable {
	final LoginOptionTouchListener listener;

	LoginOptionSelectTask(LoginOptionTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		WeituoLogin.accessWordStyleArrow(this.listener.adapter.login).setImageResource(ResourceUtil.getDrawableRes(
				this.listener.adapter.login.getContext(),
				R.drawable.jiaoyi_login_arrow_down));
		WeituoLogin.accessWordStylePopup(this.listener.adapter.login).dismiss();
		WeituoLogin.accessWordStyleView(this.listener.adapter.login).setText(this.listener.name);
	}
}
