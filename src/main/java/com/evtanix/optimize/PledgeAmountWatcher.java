/*
 * Text watcher for one row's pledge inputs. It feeds each typed number into the owner's pending
 * values, where the confirm handler picks them up. The quantity field is checked against the
 * product's pledgeable share limit.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 质押数量输入监听
public class PledgeAmountWatcher implements TextWatcher {
	final MicroLoanByNum owner;
	private TextView warningView;
	private double maxPledge;
	private boolean checksLimit;

	public PledgeAmountWatcher(MicroLoanByNum loan, int position, EditText input, EditText linkedInput, TextView warning) {
		owner = loan;
		warningView = warning;
		PledgeProduct prod = MicroLoanByNum.getProducts(owner).get(position);

		// A product whose pledgeable share count does not parse gets a limit of 0.
		try {
			maxPledge = Double.parseDouble(prod.getPledgeableShares());
		} catch (Exception e) {
			maxPledge = 0;
		}
		// Without a linked input, this watcher checks the quantity field against the limit. With a
		// linked input, it tracks pledge money and only shows the limit as a hint.
		if (linkedInput == null) {
			checksLimit = true;
		} else {
			checksLimit = false;
			input.setHint("可质押" + maxPledge + "股");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String inputStr = s.toString();
		double inputValue = 0;
		// Text that does not parse counts as 0.
		try {
			inputValue = Double.parseDouble(inputStr);
		} catch (Exception e) {
		}

		if (checksLimit) {
			// For example, a limit of 500 and an input of 600 show the warning and set over-limit.
			// The value is stored as pending either way.
			if (inputValue > maxPledge) {
				warningView.setVisibility(View.VISIBLE);
				MicroLoanByNum.setOverLimit(owner, true);
			} else {
				MicroLoanByNum.setOverLimit(owner, false);
				warningView.setVisibility(View.INVISIBLE);
			}
			MicroLoanByNum.setPendingAmount(owner, inputValue);
		} else {
			MicroLoanByNum.setPendingPledgeMoney(owner, inputValue);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
