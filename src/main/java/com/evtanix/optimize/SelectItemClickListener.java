/*
 * Click handler that applies the second entry of its string array as the owner's selection, then
 * dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 选择内容并点击确认
 */
public class SelectItemClickListener implements View.OnClickListener {

	final YhlcRgXiNan owner;
	final String items[];
	final Dialog dialog;

	public SelectItemClickListener(YhlcRgXiNan owner, String[] items,
			Dialog dialog) {
		this.owner = owner;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
        // items needs at least two entries; index 1 holds the value that gets applied.
        YhlcRgXiNan.applySelection(owner, items[1]);
		dialog.dismiss();
	}

}
