/*
 * Builds app-styled alert dialogs from two layouts: an outer frame with up to two buttons, plus a
 * content view placed inside it. All callbacks live in static fields shared by every dialog, so a
 * caller sets them before calling showDialog. "Message" dialogs route clicks, cancel, dismiss and
 * key events through fixed wrappers and are tracked in messageDialog. Other dialogs get a click
 * listener bound to themselves and the user's dismiss and key listeners directly.
 */
package com.jalvirex.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirex.mobile.account.R;

public class CommonAlertDialog {
	/**
	 * The return value decides whether the dialog closes after the click: true dismisses it and
	 * clears the stored listener, false keeps it open.
	 */
	public interface OnUserClickListener {
		boolean onClick(DialogInterface dialog, int buttonId);
	}

	public interface OnUserClickListener2 {
		boolean onClick(DialogInterface dialog, int buttonId, View view);
	}

	private final static String TAG = "CommonDialog";

	// 常量定义
	private static final int MAX_WIDTH = 320;

	// 按钮ID常量定义
	public static final int btnCancelId = 19;
	public static final int btnConfirmId = 24;

	/**
	 * These are static, so only one set of callbacks exists at a time for all dialogs. Setting one
	 * for a second dialog replaces the first dialog's callback.
	 */
	static OnUserClickListener userListener;
	static DialogInterface.OnCancelListener userOnCancelListener;
	static DialogInterface.OnDismissListener userOnDismissListener;
	static DialogInterface.OnKeyListener userOnKeyListener;

	public static Dialog messageDialog;

	public static Dialog showDialog(Context context, String message, String okButton, String cancelButton) {
		return showDialog(context, null, message, okButton, cancelButton, true);
	}

	/**
	 * Wraps message in the simple text layout and shows it via the main overload. The message is
	 * rendered as HTML, and the title row is shown only when title is non-empty. Returns null when
	 * context is null.
	 */
	public static Dialog showDialog(Context context, String title, String message, String okButton, String cancelButton,
		boolean isMessage) {
		Dialog dialog = null;
		if (context != null) {
			LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View content = factory.inflate(R.layout.common_dialog_custom_view, null);
			if (!TextUtils.isEmpty(title)) {
				TextView dialog_title = (TextView) content.findViewById(R.id.dialog_title);
				dialog_title.setVisibility(View.VISIBLE);
				dialog_title.setText(title);
			}
			TextView dialog_content = (TextView) content.findViewById(R.id.dialog_content);
			dialog_content.setText(Html.fromHtml(message));
			dialog = showDialog(context, content, title, okButton, cancelButton, isMessage, false, null);
		}
		return dialog;
	}

	/**
	 * 对话框响应方法
	 */
	private static DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
		// The user's cancel listener is one-shot: it is cleared after its first call.
		public void onCancel(DialogInterface dialog) {
			if (userOnCancelListener != null) {
				userOnCancelListener.onCancel(dialog);
				userOnCancelListener = null;
			}
		}
	};

	private static DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
		// Dismissing a message dialog resets the shared state for the next one. It clears the
		// tracked dialog, the click listener and the cancel listener, then calls the dismiss
		// listener once and clears it. The key listener is kept.
		public void onDismiss(DialogInterface dialog) {
			messageDialog = null;
			userListener = null;
			userOnCancelListener = null;
			if (userOnDismissListener != null) {
				userOnDismissListener.onDismiss(dialog);
				userOnDismissListener = null;
			}
		}
	};

	private static DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			boolean intercept = false;
			if (userOnKeyListener != null) {
				intercept = userOnKeyListener.onKey(dialog, keyCode, event);
			}
			return intercept;
		}
	};

	/**
	 * 默认的按钮点击事件
	 */
	public static View.OnClickListener commonListener = clickListenerFor(null);

	/** The buttons' listener for the dialog, or for the message dialog shown when clicked (null). */
	private static View.OnClickListener clickListenerFor(final Dialog dialog) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setTag receives an int, which is boxed to an Integer, so its string form parses
				// back to 19 or 24.
				int id = Integer.parseInt(v.getTag().toString());
				Dialog shown = dialog != null ? dialog : messageDialog;
				// With no user listener set, any click dismisses the dialog.
				boolean close = true;
				if (userListener != null) {
					close = userListener.onClick(shown, id);
					if (close) {
						userListener = null;
					}
				}
				if (shown != null && close) {
					shown.dismiss();
				}
			}
		};
	}

	/**
	 * 设置监听事件
	 */
	public static void setOnClickListener(OnUserClickListener listener) {
		userListener = listener;
	}

	public static void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		userOnCancelListener = onCancelListener;
	}

	public static void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		userOnDismissListener = listener;
	}

	public static void setOnKeyListener(DialogInterface.OnKeyListener listener) {
		userOnKeyListener = listener;
	}

	/**
	 * Main builder. contentView is added into the frame's panel. When isAddToWindow is true, the
	 * window becomes a system alert, which requires the SYSTEM_ALERT_WINDOW permission. Only
	 * dimAmount and alpha are copied from params.
	 */
	public static Dialog showDialog(Context context, View contentView, String title, String okButton,
		String cancelButton, boolean isMessage, boolean isAddToWindow, WindowManager.LayoutParams params) {
		if (context == null) {
			return null;
		}
		// This call acts as a toggle. If a message dialog is already showing, it is dismissed, no
		// new dialog is built, and null is returned.
		if (isMessage) {
			if (messageDialog != null && messageDialog.isShowing()) {
				messageDialog.dismiss();
				messageDialog = null;
				return null;
			}
		}
		Dialog dialog = new Dialog(context);
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = factory.inflate(R.layout.common_dialog, null);
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		Button btn_left = (Button) content.findViewById(R.id.btn_left);
		Button btn_right = (Button) content.findViewById(R.id.btn_right);
		TextView dialog_common_line = (TextView) content.findViewById(R.id.dialog_common_line);
		if (!TextUtils.isEmpty(okButton)) {
			btn_right.setTag(btnConfirmId);
			btn_right.setText(okButton);
			// Message dialogs share commonListener. Others get a listener tied to this dialog, so
			// clicks do not depend on messageDialog.
			btn_right.setOnClickListener(isMessage ? commonListener : clickListenerFor(dialog));
			btn_right.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(cancelButton)) {
			btn_left.setTag(btnCancelId);
			btn_left.setText(cancelButton);
			btn_left.setOnClickListener(isMessage ? commonListener : clickListenerFor(dialog));
			btn_left.setVisibility(View.VISIBLE);
		} else {
			dialog_common_line.setVisibility(View.GONE);
			btn_left.setVisibility(View.GONE);
			btn_right.setBackgroundResource(R.drawable.dialog_singlebtn_normal_bg);
		}

		LinearLayout mainLayout = (LinearLayout) content.findViewById(R.id.linear_dialog_panel);
		mainLayout.addView(contentView);
		dialog.setContentView(content);
		dialog.setOnCancelListener(onCancelListener);
		if (isMessage) {
			dialog.setOnDismissListener(onDismissListener);
		} else {
			// The user's listener as set at this moment is attached directly. It is not cleared
			// afterwards, unlike the wrapped listeners of message dialogs.
			dialog.setOnDismissListener(userOnDismissListener);
		}
		if (isMessage) {
			dialog.setOnKeyListener(onKeyListener);
		} else {
			dialog.setOnKeyListener(userOnKeyListener);
		}
		// 透明背景
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// 宽度取屏幕短边的 8/9，且不超过 MAX_WIDTH dp
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For example, 1440×2560 px at density 3.5 gives min = 1440 and w = 1440·8/9 = 1280. max =
		// 320·3.5 = 1120, so the width becomes 1120 px.
		int min;
		if (dm.widthPixels < dm.heightPixels) {
			min = dm.widthPixels;
		} else {
			min = dm.heightPixels;
		}
		int max = (int) (MAX_WIDTH * dm.density);
		// Multiplying before dividing keeps integer precision.
		int w = min * 8;
		w /= 9;
		Log.i(TAG, " dm.density:" + dm.density + " dm.widthPixels:" + dm.widthPixels + " dm.heightPixels:"
			+ dm.heightPixels + " max:" + max + " w:" + w);
		if (w >= max) {
			w = max;
		}
		dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().getDecorView().requestLayout();

		if (isAddToWindow) {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}

		if (params != null) {
			// 设置对话框的显亮度，alpha@0.0f-1.0f/dimAmount@0.0f-1.0f
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.dimAmount = params.dimAmount;
			lp.alpha = params.alpha;
			dialog.getWindow().setAttributes(lp);
		}

		// Activity 正在结束时不显示对话框
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			if (isMessage) {
				messageDialog = dialog;
			}
		}
		return dialog;
	}
}
