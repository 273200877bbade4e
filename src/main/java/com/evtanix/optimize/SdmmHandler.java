/*
 * Handler that shows, dismisses or cancels one progress dialog for PageStockSDMM and keeps that
 * dialog in a field between messages. A message is dropped when no activity host exists. The
 * dialog is touched only while the host activity is present and not finishing.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.PageStockSDMM;

public class SdmmHandler extends Handler {
	
	final PageStockSDMM sdmm;
	private ProgressDialog progressDialog = null;
	
	public SdmmHandler(PageStockSDMM sdmm){
		this.sdmm = sdmm;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
        FrameController host = RequestDispatcher.getActivityHost();
        if (host == null) {
        	return;
        }
        Activity activity = host.getActivity();
        // 13: show the progress dialog, 14: dismiss it, 15: cancel it
        switch (msg.what) {
		case 13:
			// A dialog that is already showing is left in place, so repeated show messages do not
			// stack dialogs. A dismissed dialog stays in the field but fails isShowing, so the
			// next show message creates a new one.
			if(this.progressDialog != null && this.progressDialog.isShowing()) {
				return;
			}
			Bundle bundle = msg.getData();
            String sdmmMessage = bundle.getString("progressDialigBody");
            String sdmmTitle = bundle.getString("progressDialigTitle");
            if(activity != null && !activity.isFinishing()) {
            	// The dialog is indeterminate and the user can cancel it.
            	this.progressDialog = ProgressDialog.show(activity, sdmmTitle, sdmmMessage, true, true);
            }
			break;
		case 14:
			if(activity == null || activity.isFinishing() || this.progressDialog == null) {
				return;
			}
			progressDialog.dismiss();
			break;
		case 15:
			if(activity == null || activity.isFinishing() || this.progressDialog == null || !this.progressDialog.isShowing()) {
				return;
			}
			this.progressDialog.cancel();
			break;
		default:
			break;
		}
	}

}
