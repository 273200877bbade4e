/*
 * Opens a fresh numeric input dialog each time one row's pledge-count label is tapped, and wires
 * its buttons to PledgeCountOkListener and PledgeCountCancelListener, which reach this listener's
 * adapter, holder and position.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evtanix.plat.android.HongtaSecurity.R;

class PledgeCountClickListener implements View.OnClickListener {
final ProductListAdapter2 adapter;
final ProductItemHolder holder;
final int position;

	PledgeCountClickListener(ProductListAdapter2 adapter,ProductItemHolder holder, int position) {
	this.adapter = adapter;
	this.holder = holder;
	this.position = position;
	}

	public void onClick(View v) {
		
		final EditText input = new EditText(adapter.owner.getContext());
		// The decimal flag lets the number keyboard also enter a decimal point.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.setTextColor(adapter.owner.getResources().getColor(R.color.black));
		input.setBackgroundResource(R.drawable.set_param_edit_nomal);
		final Dialog builder = DialogFactory.createDialog(adapter.owner.getContext(), "质押股数", input, "取消", "确定");
		// The dialog's layout must contain ok_btn and cancel_btn, otherwise findViewById returns
		// null here.
		builder.findViewById(R.id.ok_btn).setOnClickListener(new PledgeCountOkListener(this,input,builder));
		builder.findViewById(R.id.cancel_btn).setOnClickListener(
				new PledgeCountCancelListener(this,builder));
		builder.show();
	
		
	}

	
}
