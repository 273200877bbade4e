/*
 * Watches the Hb code field after every edit. It clears the owner's control state each time. When
 * the text is exactly six characters, it also sends a two-control request that carries the code.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

public class HbCodeTextWatcher
implements TextWatcher {
	final JjphywJJHB owner;

	public HbCodeTextWatcher(JjphywJJHB owner) {
		this.owner = owner;
	}

	public void onTextChanged(CharSequence s, int i, int j, int k) {
	}

	public void beforeTextChanged(CharSequence s, int i, int j,
			int k) {
	}

	public void afterTextChanged(Editable editable) {
		// A null text ends the callback early, before clearCtrl, so nothing is reset.
		if (JjphywJJHB.getCodeEdit(owner).getText() == null) {
			return;
		}
		String code = (JjphywJJHB.getCodeEdit(owner).getText())
				.toString();
		// clearCtrl runs on every edit and before the length check, whatever the length.
		owner.clearCtrl();
		// A complete fund code has six digits
		if (code.length() == 6) {
			// For code 123456 the body is ctrlcount=2, ctrlid_0=2102, ctrlvalue_0=123456,
			// ctrlid_1=35584, ctrlvalue_1=2, one per line.
			String request = (new StringBuilder())
					.append("ctrlcount=2\nctrlid_0=2102")
					.append("\nctrlvalue_0=").append(code)
					.append("\nctrlid_1=35584")
					.append("\nctrlvalue_1=2").toString();
			// prepareQuery is called only on the six-character path, before each send.
			JjphywJJHB.prepareQuery(owner);
			RequestDispatcher.sendRequestDefault(3126,
					21791, JjphywJJHB.getInstanceId(owner), request);
		}
	}
}
