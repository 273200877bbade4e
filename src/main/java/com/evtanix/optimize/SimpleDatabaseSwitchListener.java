/*
 * Saves a toggle's checked state as the "simple_database" boolean preference, keyed to the
 * logged-in user's name, each time the toggle is flipped.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.component.UserInfoComplete;

public class SimpleDatabaseSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final UserInfoComplete owner;

	public SimpleDatabaseSwitchListener(UserInfoComplete owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Login info is read on every change, so the value is stored under whoever is logged in at
		// that moment.
		UserInfo4 userInfo = RequestDispatcher.getLoginInfo();
		// Both branches write the same key, and only the stored value differs, so the saved value
		// always mirrors isChecked.
		if (isChecked) {
			PreferenceStore.putBoolean(this.owner.getContext(), 
					"simple_database", 
					userInfo.getUserName(),
					true);
		}
		else {
			PreferenceStore.putBoolean(this.owner.getContext(), 
					"simple_database", 
					userInfo.getUserName(),
					false);
		}
	}
}
