/*
 * When run, shows a single-choice dialog of the page's fund names with its current fund index
 * preselected. Item taps and cancel both go to the page's fund listener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

public class FundChoiceDialogRunnable implements Runnable {

	final CNJJfhfs page;

	public FundChoiceDialogRunnable(CNJJfhfs page) {
		this.page = page;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
		builder.setTitle("请选择基金");
		builder.setSingleChoiceItems(CNJJfhfs.getFundNames(page),
				CNJJfhfs.getFundIndex(page), CNJJfhfs.getFundListener(page));
		builder.setNegativeButton("取消", CNJJfhfs.getFundListener(page));
		builder.show();
	}

}
