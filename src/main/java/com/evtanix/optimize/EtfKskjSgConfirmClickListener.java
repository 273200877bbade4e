/*
 * Confirm handler for the ETFKskjSg input dialog: reads the code and count fields, adds the
 * owner's sg type, submits them under sub id 22328 and closes the dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFKskjSg;

public class EtfKskjSgConfirmClickListener implements View.OnClickListener {
    final ETFKskjSg owner;
    final AlertDialog dialog;

    public EtfKskjSgConfirmClickListener(ETFKskjSg etfKskjSg, AlertDialog alertDialog) {
        this.owner = etfKskjSg;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog skips the whole submit, so nothing is sent if the listener was built
        // without one.
        if (dialog != null) {
            TextParam params = TextParamBuilder.createDefaultRequest();
            params.putParam(36676, ETFKskjSg.getCodeEdit(owner).getText().toString());
            params.putParam(36719, ETFKskjSg.getCountEdit(owner).getText().toString());
            params.putParam(2219, ETFKskjSg.getSgType(owner));
            owner.request0(22328,params.build());
            dialog.dismiss();
        }
    }
}
