package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

/**
 * Watches the six-character input and sends a lookup once the input is complete or cleared.
 */
public class BiaoDiCodeWatcher implements TextWatcher {
	public BiaoDiCodeWatcher(MicroLoanBiaoDi owner) {
		this.owner = owner;
	}

	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	public void afterTextChanged(Editable arg0) {
		if (MicroLoanBiaoDi.getInputView(owner).getText() != null) {
			String inputText = MicroLoanBiaoDi.getInputView(owner).getText()
					.toString();

			// Any length below six marks the input as partial, before the branches below run.
			if (inputText.length() < 6) {
				MicroLoanBiaoDi.setPartialInput(owner, true);
			}
			// Clearing triggers a request only when a clear is pending, and only once, because the
			// flag is reset here. That request sends just the prefix.
			if ((MicroLoanBiaoDi.isClearPending(owner))
					&& (inputText.length() == 0)
					&& (MicroLoanBiaoDi.isInputActive(owner))) {
				MicroLoanBiaoDi.setClearPending(owner, false);
				MicroLoanBiaoDi.resetInputState(owner);
				RequestDispatcher.sendRequestDefault(3108, 21514,
						MicroLoanBiaoDi.getRequestId(owner),
						owner.requestPrefix);
			} else if ((inputText.length() == 6)
					&& (MicroLoanBiaoDi.isInputActive(owner))) {
				MicroLoanBiaoDi.setPartialInput(owner, false);
				MicroLoanBiaoDi.resetInputState(owner);

				String params = owner.requestPrefix
						+ "\nctrlcount=1\nctrlid_0=36685\nctrlvalue_0="
						+ MicroLoanBiaoDi.getInputView(owner).getText()
								.toString();
				RequestDispatcher.sendRequestDefault(3108, 21514,
						MicroLoanBiaoDi.getRequestId(owner), params);
			}
			// Keeps the cursor at the end after every edit.
			MicroLoanBiaoDi.getInputView(owner).setSelection(
					arg0.length());
		}
	}

	final MicroLoanBiaoDi owner;
}
