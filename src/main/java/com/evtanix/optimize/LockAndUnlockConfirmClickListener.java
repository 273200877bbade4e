package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

/**
 * On confirm, sends request 22011 with the code, the direction and the extra value, then closes
 * the dialog.
 */
public class LockAndUnlockConfirmClickListener implements View.OnClickListener {
	
	final StockOptionLockAndUnlock unlock;
	final String code;
	final String extra;
	final Dialog dialog;
	
	public LockAndUnlockConfirmClickListener(StockOptionLockAndUnlock unlock, 
			String code, String extra, Dialog dialog) {
		this.unlock = unlock;
		this.code = code;
		this.extra = extra;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		StringBuffer req = new StringBuffer();
		String direction;
		// Operation type 1 selects "zqsd". Every other value selects "zqjs".
		if (StockOptionLockAndUnlock.getOperationType(unlock) == StockOptionLockAndUnlock.OPERATION_LOCK) {
			direction = "zqsd";
		} else {
			direction = "zqjs";
		}
		req.append("ctrlcount=3\n");
		req.append("ctrlid_0=2102\n").append("ctrlvalue_0=").append(code)
		.append("\n");
		req.append("ctrlid_1=3029\n").append("ctrlvalue_1=")
				.append(direction).append("\n");
		// The last value has no trailing newline, matching the other request builders here.
		req.append("ctrlid_2=3016\n").append("ctrlvalue_2=")
				.append(extra);
		RequestDispatcher.sendRequestDefault(StockOptionLockAndUnlock.getFrameId(unlock), 22011, 
				StockOptionLockAndUnlock.getInstanceId(unlock), req.toString());
		
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
