/*
 * When run, builds and shows a dialog from the component_repurchase_confirm layout and puts the
 * title and body text given at construction into its two text views. The cancel and ok buttons get
 * listeners built from this runnable and the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RepurchaseConfirmRunnable implements Runnable {

	final CNJJfhfs page;

	final String title;
	
	final String text;
	
	public RepurchaseConfirmRunnable(CNJJfhfs page, String title, String text){
		this.page = page;
		this.title = title;
		this.text = text;
	}
	

	@Override
	public void run() {
		final Dialog dialog = new Dialog(page.getContext(), R.style.WeituoConfirmDialog);
		dialog.setContentView(R.layout.component_repurchase_confirm);
		TextView typeTextView = ((TextView) dialog.findViewById(R.id.weituo_confirm_type));
		typeTextView.setText(title);
		TextView confirmTextView = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
		// Adds 3.4 pixels of extra spacing and doubles the line height.
		confirmTextView.setLineSpacing(3.4f, 2f);
		confirmTextView.setText(text);

		Button button = (Button) dialog.findViewById(R.id.dialog_button_cancle);
		button.setOnClickListener(new FhfsConfirmCancelListener(this, dialog));
		Button button2 = (Button) dialog.findViewById(R.id.dialog_button_ok);
		button2.setOnClickListener(new FhfsConfirmOkListener(this, dialog));
		dialog.show();
	}

}
