/*
 * Receives PayHelper's messages and shows a notice dialog for each failure: 3 when no order was
 * fetched, 4 with null when the order data failed its checks, and 4 when the order string could
 * not be built. Message 1 carries a payment result string. On success it releases the helper,
 * notifies its listener and stops the request service. Nothing is done once the helper's context
 * has been released.
 */
package com.evtanix.optimize;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONObject;

public class PayResultHandler extends Handler {

	final PayHelper owner;
	
	public PayResultHandler(PayHelper helper) {
		owner = helper;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg != null && owner.context != null) {
			Resources r = owner.context.getResources();
			switch (msg.what) {
			case 3:
				NoticeDialogUtils.showNoticeDialog(owner.context,
						r.getString(R.string.revise_notice),
						r.getString(R.string.order_request_fail));
				owner.release();
				break;
			case 4:
				Object obj = msg.obj;
				if (obj == null && owner.context != null) {
					NoticeDialogUtils.showNoticeDialog(owner.context,
							r.getString(R.string.revise_notice),
							r.getString(R.string.order_data_error));
					owner.release();
				} else if(obj instanceof JSONObject) {
					String parameterValue = PayHelper.buildOrderInfo((JSONObject) obj);
					if ("".equals(parameterValue) || owner.context == null) {
						NoticeDialogUtils.showNoticeDialog(owner.context,
								r.getString(R.string.revise_notice),
								r.getString(R.string.order_generate_error));
						owner.release();
					}
				}
				break;
			case 1:
				if (msg.obj != null && msg.obj instanceof String) {
					String resultInfo = (String) msg.obj;

					PayResult payResult = new PayResult(resultInfo);
					String resultStatus = payResult.getResultStatus();
					String isSuccess = payResult.getValue("success");
					// Both must hold: resultStatus is exactly "{9000}" (braces included) and
					// success is "true". Any other result leaves the helper unreleased.
					if (resultStatus != null && isSuccess != null
							&& "{9000}".equals(resultStatus)
							&& "true".equals(isSuccess)) {
						owner.release();
						owner.notifySuccess();
						RequestDispatcher.stopService();
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
