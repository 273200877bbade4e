/*
 * Static helpers for this package's dialogs and requests. They build menu entries from parallel
 * kind and label arrays, show message and confirm dialogs wired to their button listeners, fire a
 * ControlRequest, and open a date picker seeded from a yyyyMMdd string.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogHelper {

	/**
	 * Builds one QuoteInfo per index of arg1, so arg2 must be at least as long. Entries without a
	 * backtick keep size at its default.
	 */
	public static ArrayList<QuoteInfo> buildItems(int[] arg1, String[] arg2) {
        ArrayList<QuoteInfo> items = new ArrayList<>(arg1.length);
        for (int i = 0; i < arg1.length; ++i) {
            QuoteInfo quoteInfo = new QuoteInfo();
            quoteInfo.kind = arg1[i];
            if (!arg2[i].contains("`")) {
                quoteInfo.label = arg2[i];
            } else {
                // Text before the first backtick becomes the label and the text after it names a
                // drawable, e.g. "Funds`ic_fund" gives label "Funds" and size set to the resource
                // id of ic_fund. getIdentifier yields 0 for an unknown name, and anything after a
                // second backtick is dropped.
                String[] splits = arg2[i].split("`");
                quoteInfo.label = splits[0];
                quoteInfo.size = HexinApplication.getInstance().getResources()
                        .getIdentifier(splits[1], "drawable",
                                HexinApplication.getInstance().getPackageName());
            }
            items.add(quoteInfo);
        }
        return items;
    }

	/** Shows a message dialog with a single OK button. */
	public static void showMessage(Context context , String msg){
		Dialog dialog = DialogFactory.createDialog(context, "提示", msg, "确定");
		View okBtn = dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new DialogHelperMessageOkListener(dialog));
		dialog.show();
	}
	
	
	
	/** Shows a confirm dialog; the callback runs when OK is pressed. */
	public static void showConfirm(Context context , String dialogTitle , String msg ,
			ConfirmCallback callback){
		Dialog dialog = DialogFactory.createDialog(context, dialogTitle, msg, "取消" , "确定");
		View okBtn = dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new ConfirmDialogListener(callback, dialog));
		View cancelBtn = dialog.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new DialogHelperConfirmCancelListener(dialog));
		dialog.show();
	}
	
	/**
	 * The varargs array goes straight to ControlRequest, and the reply reaches handler with what
	 * set to msgWhat.
	 */
	public static void sendRequest(Handler handler ,int msgWhat  , String... params){
		ControlRequest request = new ControlRequest(msgWhat, handler, params);
		request.request();
	}
	
	/**
	 * Shows a date picker dialog.
	 * @param context
	 * @param current date as yyyyMMdd, or null for today
	 * @param listener
	 */
	public static void showDatePicker(Context context ,String current , DatePickerDialog.OnDateSetListener listener){
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Reads fixed positions of yyyyMMdd and turns the month into the picker's 0-based value,
		// so month digits 03 give 2. A string shorter than eight characters or containing
		// non-digits throws.
		if(current != null){
			year = Integer.parseInt(current.substring(0 , 4));
			month = Integer.parseInt(current.substring(4, 6))-1;
			day = Integer.parseInt(current.substring(6, 8));
		}
		DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
		if(dialog != null){
			dialog.show();
		}
	}
	
}
