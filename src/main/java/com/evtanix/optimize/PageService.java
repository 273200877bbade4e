package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The dialogs a stock page opens over itself (the price panel of a stock): it shows one at a
 * time, hands it the stock and tells the page when it shows and when it closes. It works while a
 * page is attached.
 */
public class PageService {

    private DialogCallback owner;
    private Dialog dialog;
    private ComponentLifecycle content;

    /** The page comes to the front and may open dialogs. */
    public void attach(DialogCallback owner) {
        this.owner = owner;
    }

    /** The page leaves the front: its dialog closes. */
    public void detach() {
        closeDialog();
        owner = null;
    }

    /** Shows the layout in a dialog for the stock; the layout's root hears the stock. */
    public void showDialog(Context context, int layoutId, StockInfo stock) {
        if (owner == null) {
            return;
        }
        if (dialog != null) {
            closeDialog();
            onDialogDismissed();
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        final Dialog shown = dialog;
        final DialogInterface.OnDismissListener listener = new PageServiceDismissListener(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (shown == dialog) {
                    listener.onDismiss(d);
                }
            }
        });
        if (view instanceof ComponentLifecycle) {
            content = (ComponentLifecycle) view;
            content.parseRuntimeParam(new RuntimeParam(1, stock));
            content.onForeground();
        }
        dialog.show();
        owner.onShow();
    }

    /** The dialog closed (by the user or by detach). */
    void onDialogDismissed() {
        if (content != null) {
            content.onBackground();
            content.onRemove();
            content = null;
        }
        dialog = null;
        if (owner != null) {
            owner.onDismiss();
        }
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The page is destroyed. */
    public void release() {
        detach();
    }
}
