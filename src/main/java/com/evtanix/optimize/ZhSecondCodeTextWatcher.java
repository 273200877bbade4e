package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * Watches the second Zh code field and sends one code query each time its text becomes six
 * characters. It uses the same owner-held query-enabled flag as ZhCodeTextWatcher, so a query from
 * either field disarms the flag for both until some code drops below six.
 */
public class ZhSecondCodeTextWatcher implements TextWatcher {
	final JjphywJJZH owner;

	public ZhSecondCodeTextWatcher(JjphywJJZH owner) {
		this.owner = owner;
	}

	public void onTextChanged(CharSequence s, int i, int j, int k) {
	}

	public void beforeTextChanged(CharSequence s, int i, int j,
			int k) {
	}

	public void afterTextChanged(Editable editable) {
		if (JjphywJJZH.getSecondCodeEdit(owner).getText() == null) {
			return;
		}
		String code = (JjphywJJZH.getSecondCodeEdit(owner).getText())
				.toString();
		// Re-arm the query once the code is incomplete again
		if (code.length() < 6) {
			// Example: clearing 123456 down to 12345 re-arms the flag, so retyping a sixth
			// character sends again.
			JjphywJJZH.setQueryEnabled(owner, true);
		}
		String request;
		if (code.length() == 6
				&& JjphywJJZH.isQueryEnabled(owner)) {
			JjphywJJZH.setQueryEnabled(owner, false);
			request = (new StringBuilder())
					.append("ctrlcount=1\nctrlid_0=2102")
					.append("\nctrlvalue_0=")
					.append(code).toString();
			JjphywJJZH.prepareQuery(owner);
			// False marks this as a second-field query, so the owner can tell which field a reply
			// belongs to.
			JjphywJJZH.setFirstCodeQuery(owner, false);
			RequestDispatcher.sendRequestDefault(3126,
					21796, JjphywJJZH.getInstanceId(owner),
					request);
		} else {
			// Only the second name view is emptied here; the available view is left alone, unlike
			// in the first watcher.
			JjphywJJZH.getSecondNameView(owner).setText("");
		}
	}
}
