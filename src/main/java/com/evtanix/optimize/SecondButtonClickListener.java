/*
 * Click handler that forwards every click to the owner's onSecondButtonClick, whichever view was
 * clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 点击事件交给所属界面处理
 */
public class SecondButtonClickListener implements View.OnClickListener {

	final YhlcRgXiNan owner;

	public SecondButtonClickListener(YhlcRgXiNan owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onSecondButtonClick();
	}

}
