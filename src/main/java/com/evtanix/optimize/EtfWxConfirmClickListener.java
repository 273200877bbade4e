/*
 * Dialog confirm listener that builds a request with a code, price and quantity plus the page's
 * common parameter. It sends the request as id 22327 and then closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfWxConfirmClickListener implements DialogInterface.OnClickListener {
    final ETFXjrgAndSg owner;
    final String stockCode;
    final String price;
    final String quantity;

    public EtfWxConfirmClickListener(ETFXjrgAndSg owner, String stockCode, String price, String quantity) {
        this.owner = owner;
        this.stockCode = stockCode;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TextParam textParam = TextParamBuilder.createDefaultRequest();
        // A stored setting chooses the code. The value 10000 uses the code captured at
        // construction. Any other value, including the default 0 when the key is missing, uses the
        // page's currently selected code.
        if (RequestDispatcher.getSettings().getInt("etf_wx_gprg_code_type", 0) == 10000) {
            textParam.putParam(36676, this.stockCode);
        } else {
            textParam.putParam(36676, ETFXjrgAndSg.getSelectedCode(this.owner));
        }
        textParam.putParam(36714, this.price);
        textParam.putParam(36719, this.quantity);
        textParam.putParam(2167, ETFXjrgAndSg.getCommonParam(this.owner));
        // Only page type 3677 gets the extra 2219 field.
        if (ETFXjrgAndSg.getPageType(this.owner) == 3677) {
            textParam.putParam(2219, "kswx");
        }
        this.owner.request0(22327, textParam.build());
        dialogInterface.dismiss();
    }
}
