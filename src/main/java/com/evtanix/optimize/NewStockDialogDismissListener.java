/*
 * Click listener that dismisses the dialog it was given. A null dialog makes the click do nothing,
 * and the page reference is only stored, never used on click.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.NewStockFirstPage;

public class NewStockDialogDismissListener implements View.OnClickListener {
    final NewStockFirstPage page;
    final Dialog dialog;

    public NewStockDialogDismissListener(NewStockFirstPage master,
            Dialog dialog) {
        page = master;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
