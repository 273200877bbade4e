/*
 * A TextView that takes on the click and user-info listener roles with empty handlers, reporting
 * no user license and not multiable.
 */
package com.evtanix.android.component.curve;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.UserInfoListener;

public class CurveShakeStockButton extends TextView implements View.OnClickListener,UserInfoListener {

	public CurveShakeStockButton(Context arg0) {
		super(arg0);
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onSidChanged(String oldSid, String newSid) {
	}

	@Override
	public void onNameChanged(String oldName, String newName) {
	}

	@Override
	public String getUserLicense() {
		return null;
	}

	@Override
	public boolean isMultiable() {
		return false;
	}

}
