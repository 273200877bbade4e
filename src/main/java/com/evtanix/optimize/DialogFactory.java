package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds the app's notice dialogs (layout dialog_notice): a title, a message or a caller's view,
 * and a confirm button R.id.ok_btn, plus a cancel button R.id.cancel_btn when a cancel text is
 * given. Both buttons close the dialog until the caller sets its own listeners. The dialogs are
 * returned unshown.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** A message dialog with the single button ok. */
    public static Dialog createDialog(Context context, String title, String message, String ok) {
        return build(context, title, message, null, null, ok);
    }

    /** A message dialog with the buttons cancel and ok. */
    public static Dialog createDialog(Context context, String title, String message, String cancel, String ok) {
        return build(context, title, message, null, cancel, ok);
    }

    /** A dialog showing the caller's view, with the single button ok. */
    public static Dialog createDialog(Context context, String title, View content, String ok) {
        return build(context, title, null, content, null, ok);
    }

    /** A dialog showing the caller's view, with the buttons cancel and ok. */
    public static Dialog createDialog(Context context, String title, View content, String cancel, String ok) {
        return build(context, title, null, content, cancel, ok);
    }

    /** A dialog made of the caller's view only (no title or buttons of its own). */
    public static Dialog createDialog(Context context, View content) {
        Dialog dialog = new Dialog(context, R.style.HexinDialog);
        detach(content);
        dialog.setContentView(content);
        fitWidth(context, dialog);
        return dialog;
    }

    /**
     * A dialog whose body is a web view (R.id.view_browser) loading url, with the buttons cancel
     * and ok.
     */
    public static Dialog createWebDialog(Context context, String title, String url, String cancel, String ok) {
        View web = LayoutInflater.from(context).inflate(R.layout.dialog_web_content, null);
        Dialog dialog = build(context, title, null, web, cancel, ok);
        ((WebView) web.findViewById(R.id.view_browser)).loadUrl(url);
        return dialog;
    }

    private static Dialog build(Context context, String title, CharSequence message, View content,
            String cancel, String ok) {
        final Dialog dialog = new Dialog(context, R.style.HexinDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.dialog_bg));

        TextView titleView = (TextView) root.findViewById(R.id.dialog_title);
        titleView.setTextColor(ResourceUtil.getColor(context, R.color.dialog_title_color));
        if (title == null || title.length() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (content != null) {
            FrameLayout container = (FrameLayout) root.findViewById(R.id.dialog_content);
            container.removeAllViews();
            detach(content);
            container.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            TextView messageView = (TextView) root.findViewById(R.id.dialog_message);
            messageView.setTextColor(ResourceUtil.getColor(context, R.color.dialog_text_color));
            messageView.setText(message == null ? "" : message);
        }

        TextView okButton = (TextView) root.findViewById(R.id.ok_btn);
        okButton.setText(ok);
        okButton.setOnClickListener(new DismissOnClick(dialog));
        TextView cancelButton = (TextView) root.findViewById(R.id.cancel_btn);
        if (cancel == null) {
            cancelButton.setVisibility(View.GONE);
            root.findViewById(R.id.dialog_button_divider).setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancel);
            cancelButton.setTextColor(ResourceUtil.getColor(context, R.color.dialog_text_color));
            cancelButton.setOnClickListener(new DismissOnClick(dialog));
        }

        dialog.setContentView(root);
        fitWidth(context, dialog);
        return dialog;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Dialogs take 85% of the screen width. */
    private static void fitWidth(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * 0.85f);
        window.setAttributes(params);
    }

    /** The buttons' default action: close the dialog. */
    private static final class DismissOnClick implements View.OnClickListener {
        private final Dialog dialog;

        DismissOnClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
