/*
 * Opens a numeric amount-entry dialog when a product row's amount title is tapped. The confirm
 * button goes to LoanAmountClickListener, which receives the edit field, the loan's rates and the
 * dialog. The cancel button goes to EditAmountCancelClickListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evtanix.plat.android.HongtaSecurity.R;

class EditAmountClickListener implements View.OnClickListener {
    final LoanProductAdapter adapter;
    final LoanItemViewHolder holder;
    final int position;
    EditAmountClickListener(LoanProductAdapter adapter, LoanItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The rates array reference is read once per click and handed to the confirm listener.
        final String[] rates = adapter.loan.rates;
        final EditText amountText = new EditText(adapter.loan.getContext());
        amountText.setTextColor(adapter.loan.getResources().getColor(R.color.black));
        amountText.setBackgroundResource(R.drawable.set_param_edit_nomal);
        // TYPE_CLASS_NUMBER: the keyboard offers digits only, without a decimal point.
        amountText.setInputType(InputType.TYPE_CLASS_NUMBER);
        final Dialog dialog = DialogFactory.createDialog(adapter.loan.getContext(), "借款金额", amountText, "取消", "确定");
        // The buttons are looked up inside the created dialog, so the layout DialogFactory builds
        // must contain ok_btn and cancel_btn.
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new LoanAmountClickListener(this, amountText, rates, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new EditAmountCancelClickListener(this, dialog));
        dialog.show();
    }
}
