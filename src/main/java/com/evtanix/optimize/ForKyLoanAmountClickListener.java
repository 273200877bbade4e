package com.evtanix.optimize;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Opens the loan amount dialog for one row. The holder and position are fixed when getView binds
 * the row.
 */
class ForKyLoanAmountClickListener implements View.OnClickListener {
final ProductListAdapter2 adapter;
final ProductItemHolder holder;
final int position;

	ForKyLoanAmountClickListener(ProductListAdapter2 adapter,ProductItemHolder holder, int position) {
	this.adapter = adapter;
	this.holder = holder;
	this.position = position;
	}

	public void onClick(View v) {
		final EditText input = new EditText(adapter.owner.getContext());
		// Accepts digits with a decimal point but no sign.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.setTextColor(adapter.owner.getResources().getColor(R.color.black));
		input.setBackgroundResource(R.drawable.set_param_edit_nomal);
		final Dialog builder = DialogFactory.createDialog(adapter.owner.getContext(), "借款金额", input, "取消", "确定");
		// Buttons are found by id, so the dialog built by DialogFactory must contain ok_btn and
		// cancel_btn.
		builder.findViewById(R.id.ok_btn).setOnClickListener(new LoanAmountOkListener(this,input,builder));
		builder.findViewById(R.id.cancel_btn).setOnClickListener(
				new LoanAmountCancelListener(this,builder));
		builder.show();
	}


}
