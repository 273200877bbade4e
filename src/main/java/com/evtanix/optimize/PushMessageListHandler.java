/*
 * Shows one of two prompts on the message list page, depending on the message code. Code 1 builds
 * a prompt with purchase and cancel buttons, and code 2 one with only an OK button.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PushMessageListHandler extends Handler {

	final PushMessageList list;
	
	public PushMessageListHandler(PushMessageList list) {
		super();
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		AlertDialog.Builder builder;
			switch (msg.what) {
			case 1: {  
            	// Both codes use the list's single stored dialog, and a new one is built only
            	// while that slot is empty.
            	if (PushMessageList.getDialog(list) == null){
            		builder = new AlertDialog.Builder(list.getContext());
            		builder.setMessage(R.string.text_tip_free);
            		builder.setPositiveButton(
    						R.string.btn_purch, new BuyDialogPositiveListener(this));
            		builder.setNegativeButton(R.string.button_cancel,
            				new DialogCancelListener(this));
            				PushMessageList.setDialog(list,builder.create());  
            		}  
            		// show runs on every message, even when the dialog was built earlier.
            		PushMessageList.getDialog(list).show();  
				}// 先检查对象,再调用show  
				break; 
				
			case 2: {
        		if (PushMessageList.getDialog(list) == null) {
        			builder = new AlertDialog.Builder(list.getContext());
        			builder.setMessage(R.string.text_tip_fhlc);
        			// A DialogOkListener built from this handler only dismisses the dialog.
        			builder.setPositiveButton(R.string.button_ok, new DialogOkListener(this));
        			PushMessageList.setDialog(list,builder.create());
        		}
        		PushMessageList.getDialog(list).show();
        		 
			}
			
			break;

			default:
				break;
	
			}

		
	}
}
