/*
 * Click handler that hands every click to ZiXunDetailXINan.handleClick for its owner, whichever
 * view was clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.ZiXunDetailXINan;

/**
 * 点击事件交给详情界面处理
 */
public class ZiXunDetailClickListener implements View.OnClickListener {
	
	final ZiXunDetailXINan owner;
	
    public ZiXunDetailClickListener(ZiXunDetailXINan owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View view) {
        ZiXunDetailXINan.handleClick(owner);
    }
}
