/*
 * Collects a title, a message or DetailBuilder text, and up to two button labels with listeners,
 * then create() builds the dialog through DialogFactory and wires its ok and cancel buttons. The
 * setters only store values and return the builder for chaining. Defaults are filled in at create
 * time. show() is create() followed by Dialog.show().
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.plat.android.HongtaSecurity.R;

public class AlertDialogBuilder {
	public final Context context;
	public CharSequence message;
	public DetailBuilder detailBuilder;
	public CharSequence negativeText;
	public DialogInterface.OnClickListener negativeListener;
	public CharSequence positiveText;
	public DialogInterface.OnClickListener positiveListener;
	public CharSequence title;

	public AlertDialogBuilder(Context paramContext) {
		this.context = paramContext;
	}

	public AlertDialogBuilder setTitle(CharSequence paramCharSequence) {
		this.title = paramCharSequence;
		return this;
	}

	public AlertDialogBuilder setMessage(CharSequence paramCharSequence) {
		this.message = paramCharSequence;
		return this;
	}

	public AlertDialogBuilder setDetail(DetailBuilder paramDetailBuilder) {
		this.detailBuilder = paramDetailBuilder;
		return this;
	}

	public AlertDialogBuilder setOkButton() {
		this.positiveText = this.context.getText(R.string.ok_str);
		return this;
	}

	public AlertDialogBuilder setOkButton(DialogInterface.OnClickListener paramOnClickListener) {
		this.positiveText = this.context.getText(R.string.ok_str);
		this.positiveListener = paramOnClickListener;
		return this;
	}

	public AlertDialogBuilder setCancelButton() {
		this.negativeText = this.context.getText(R.string.button_cancel);
		return this;
	}

	/**
	 * Missing title and message are written into the fields themselves, so a second call keeps
	 * them. A DetailBuilder, when set, replaces any message. The number of button texts picks the
	 * layout: with none, the default branch adds an OK button and falls through into the
	 * one-button case.
	 */
	public Dialog create() {
		CharSequence localCharSequence = "";
		if (this.title == null)
			this.title = this.context.getText(R.string.revise_notice);
		if (this.message == null)
			this.message = "";
		if (this.detailBuilder != null)
			this.message = this.detailBuilder.build();
		Dialog localDialog = null;
		// i counts the buttons that have text. When both are set, localCharSequence ends up as the
		// cancel text, but it is read only in the one-button case.
		int i = 0;
		if (this.positiveText != null) {
			i = 1;
			localCharSequence = this.positiveText;
		}
		if (this.negativeText != null) {
			localCharSequence = this.negativeText;
			i++;
		}
		switch (i) {
		default:
			setOkButton();
			localCharSequence = this.positiveText;
		case 1:
			localDialog = DialogFactory.createDialog(this.context, this.title.toString(), this.message.toString(), localCharSequence.toString());

			// With one button, ok_btn shows whichever label was set. It calls the positive
			// listener with which -1 (BUTTON_POSITIVE), or else the negative listener with -2
			// (BUTTON_NEGATIVE), or else just dismisses.
			DialogInterface.OnClickListener localOnClickListener = null;
			int j = 0;
			if (this.positiveListener != null) {
				localOnClickListener = this.positiveListener;
				j = -1;
			} else if (this.negativeListener != null) {
				localOnClickListener = this.negativeListener;
				j = -2;
			}
			localDialog.findViewById(R.id.ok_btn).setOnClickListener(createClickListener(localDialog, localOnClickListener, j));
			break;
		case 2:
			localDialog = DialogFactory.createDialog(this.context, this.title.toString(), this.message.toString(), this.negativeText.toString(), this.positiveText.toString());

			localDialog.findViewById(R.id.ok_btn).setOnClickListener(createClickListener(localDialog, this.positiveListener, -1));

			localDialog.findViewById(R.id.cancel_btn).setOnClickListener(createClickListener(localDialog, this.negativeListener, -2));
		}

		return localDialog;
	}

	/**
	 * A null listener gets a handler that dismisses the dialog. A non-null listener is only
	 * called, so it must close the dialog itself.
	 */
	private View.OnClickListener createClickListener(Dialog paramDialog,
			DialogInterface.OnClickListener paramOnClickListener, int paramInt) {
		Object localObject;
		if (paramOnClickListener == null)
			localObject = new BuilderDismissListener(this, paramDialog);
		else
			localObject = new ButtonClickListener(this, paramOnClickListener, paramDialog, paramInt);
		return (View.OnClickListener) localObject;
	}

	public Dialog show() {
		Dialog localDialog = create();
		localDialog.show();
		return localDialog;
	}
}
