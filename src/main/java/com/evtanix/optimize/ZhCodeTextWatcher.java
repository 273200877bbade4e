package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * Watches the first Zh code field and sends one code query each time the text becomes six
 * characters. A query-enabled flag held by the owner stops repeats. The flag is shared with
 * ZhSecondCodeTextWatcher, so edits in either field can re-arm it or use it up.
 */
public class ZhCodeTextWatcher implements TextWatcher {
	final JjphywJJZH owner;

	public ZhCodeTextWatcher(JjphywJJZH owner) {
		this.owner = owner;
	}

	public void onTextChanged(CharSequence s, int i, int j, int k) {
	}

	public void beforeTextChanged(CharSequence s, int i, int j,
			int k) {
	}

	public void afterTextChanged(Editable editable) {
		if (JjphywJJZH.getCodeEdit(owner).getText() == null) {
			return;
		}
		String code = (JjphywJJZH.getCodeEdit(owner).getText())
				.toString();
		// Re-arm the query once the code is incomplete again
		if (code.length() < 6) {
			// Example: deleting a character from 123456 leaves 12345, which re-arms the flag;
			// typing 7 then sends 123457.
			JjphywJJZH.setQueryEnabled(owner, true);
		}
		String request;
		// A direct replacement of 123456 with 123457 that never drops below six characters sends
		// nothing, because the flag is still off.
		if (code.length() == 6
				&& JjphywJJZH.isQueryEnabled(owner)) {
			JjphywJJZH.setQueryEnabled(owner, false);
			request = (new StringBuilder())
					.append("ctrlcount=1\nctrlid_0=2102")
					.append("\nctrlvalue_0=")
					.append(code).toString();
			JjphywJJZH.prepareQuery(owner);
			// True marks this as a first-field query; the second watcher passes false.
			JjphywJJZH.setFirstCodeQuery(owner, true);
			RequestDispatcher.sendRequestDefault(3126,
					21796, JjphywJJZH.getInstanceId(owner),
					request);
		} else {
			// Every case that does not send, including a repeated six-character text, empties the
			// name and available views.
			JjphywJJZH.getNameView(owner).setText("");
			JjphywJJZH.getAvailableView(owner).setText("");
		}
	}
}
