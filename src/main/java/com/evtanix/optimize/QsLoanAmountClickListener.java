package com.evtanix.optimize;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.microloan.MicroLoanForQs;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Opens a numeric dialog for entering one row's loan amount.
 */
public class QsLoanAmountClickListener implements View.OnClickListener{
	int index;
	final MicroLoanForQs page;
	ViewHolder viewHelper;
	public QsLoanAmountClickListener(MicroLoanForQs page,ViewHolder viewHelper,
			int index){
		this.page = page;
		this.viewHelper = viewHelper;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		Dialog dialog;
		final String[] rates = page.rates;			
		// A new EditText is built on every click. TYPE_CLASS_NUMBER without the decimal flag
		// allows digits only.
		EditText edit = new EditText(page.getContext());
		edit.setTextColor(page.getResources().getColor(R.color.black));
		edit.setBackgroundResource(R.drawable.set_param_edit_nomal);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialog = DialogFactory.createDialog(page.getContext(),
				"借款金额",edit , "取消", "确定");    

						// The dialog layout must contain ok_btn and cancel_btn, or findViewById
						// returns null here.
						View dialogOkBtn = dialog.findViewById(R.id.ok_btn);
						// rates is captured when the dialog opens and passed to the confirm
						// listener.
						dialogOkBtn.setOnClickListener(new LoanAmountConfirmListener(this,edit,rates,dialog));
						View dialogCancelBtn = dialog.findViewById(R.id.cancel_btn);
						dialogCancelBtn.setOnClickListener(new QsLoanAmountCancelListener(this, dialog));
						dialog.show();
		
	}
}
