/*
 * When run, shows a single-choice dialog of the page's modes with its current mode index
 * preselected. Item taps and cancel both go to the page's mode listener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

public class FenhongModeDialogRunnable implements Runnable {

	final CNJJfhfs page;
	
	public FenhongModeDialogRunnable(CNJJfhfs page) {
		this.page = page;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
		builder.setTitle("请选择分红方式");
		builder.setSingleChoiceItems(CNJJfhfs.getModes(page),
				CNJJfhfs.getModeIndex(page), CNJJfhfs.getModeListener(page));
		builder.setNegativeButton("取消", CNJJfhfs.getModeListener(page));
		builder.show();
	}

}
