/*
 * Watches the password field of a StockOptionLockAndUnlock and reads and writes that object's
 * state through its static accessors. When the text reaches exactly six characters, it sends one
 * lock or unlock request. A shared canSend flag allows only one send each time the length reaches
 * six. Query mode and the other mode use different request ids and bodies.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

public class PasswordInputWatcher implements TextWatcher {

	final StockOptionLockAndUnlock unlock;

	public PasswordInputWatcher(StockOptionLockAndUnlock unlock) {
		this.unlock = unlock;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StockOptionLockAndUnlock.getInputEdit(unlock).getText() == null) {
			return;
		}
		String pass = StockOptionLockAndUnlock.getInputEdit(unlock).getText().toString();
		// Any length under six re-arms sending, so deleting a character and typing it again sends
		// a new request.
		if (pass.length() < 6) {
			StockOptionLockAndUnlock.setCanSend(unlock, true);
		}
		if (pass.length() == 6 && StockOptionLockAndUnlock.canSend(unlock)) {
			StockOptionLockAndUnlock.setCanSend(unlock, false);
			if (StockOptionLockAndUnlock.isQueryMode(unlock)) {
				StockOptionLockAndUnlock.getResultView(unlock).setText("");
				// Query-mode body, sent with request id 22010. Control 2102 carries the password
				// and control 3029 carries the lock value for frame 3608 or the unlock value for
				// frame 3609. Any other frame leaves that value empty.
				StringBuffer kyzj = new StringBuffer();
				kyzj.append("ctrlcount=2\n");
				kyzj.append("ctrlid_0=2102\n").append("ctrlvalue_0=")
						.append(pass).append("\n");
				kyzj.append("ctrlid_1=3029\n").append("ctrlvalue_1=");
				if (StockOptionLockAndUnlock.getFrameId(unlock) == 3608) {
					kyzj.append(StockOptionLockAndUnlock.getLockValue(unlock));
				} else if (StockOptionLockAndUnlock.getFrameId(unlock) == 3609) {
					kyzj.append(StockOptionLockAndUnlock.getUnlockValue(unlock));
				}
				StockOptionLockAndUnlock.showProgress(unlock);
				RequestDispatcher.sendRequestDefault(StockOptionLockAndUnlock.getFrameId(unlock), 22010,
						StockOptionLockAndUnlock.getInstanceId(unlock), kyzj.toString());
			} else {
				// For password 123456 on frame 3608 this body reads ctrlcount=2, ctrlid_0=2102,
				// ctrlvalue_0=123456, ctrlid_1=34319, ctrlvalue_1=ksd, one per line, and it is
				// sent with request id 22024.
				StringBuffer req = new StringBuffer();
				req.append("ctrlcount=2\n");
				req.append("ctrlid_0=2102\n").append("ctrlvalue_0=")
						.append(pass).append("\n");
				req.append("ctrlid_1=34319\n").append("ctrlvalue_1=");
				if (StockOptionLockAndUnlock.getFrameId(unlock) == 3608) {
					req.append("ksd");
				} else if (StockOptionLockAndUnlock.getFrameId(unlock) == 3609) {
					req.append("ysd");
				}
				StockOptionLockAndUnlock.showProgress(unlock);
				RequestDispatcher.sendRequestDefault(StockOptionLockAndUnlock.getFrameId(unlock), 22024,
						StockOptionLockAndUnlock.getInstanceId(unlock), req.toString());
			}
		} else {
			// Reached on every edit that does not send, including lengths under six and a
			// six-character text while canSend is false.
			StockOptionLockAndUnlock.getNameView(unlock).setText("股票名称");
			StockOptionLockAndUnlock.getResultView(unlock).setText("--");
		}
	}
}
