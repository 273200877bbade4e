/*
 * Click listener whose onClick does nothing; ConfirmDialogTask9 puts it on the OK button.
 */
package com.evtanix.optimize;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ConfirmDialogTask9 parent;

    EmptyClickListener(ConfirmDialogTask9 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
