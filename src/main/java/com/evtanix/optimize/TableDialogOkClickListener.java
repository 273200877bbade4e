package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/** The OK button of a trading table's text-reply dialog: closes the dialog. */
public class TableDialogOkClickListener implements View.OnClickListener {

    final ColumnDragableTableWeiTuo table;
    final Dialog dialog;

    public TableDialogOkClickListener(ColumnDragableTableWeiTuo table, Dialog dialog) {
        this.table = table;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
