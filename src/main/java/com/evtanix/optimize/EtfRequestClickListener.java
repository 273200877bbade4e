/*
 * Dialog confirm listener that builds a request from a stock code and name plus the page's common
 * parameter. It sends the request under the id given at construction and then closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfRequestClickListener implements DialogInterface.OnClickListener {
    final ETFXjrgAndSg owner;
    final String stockCode;
    final String stockName;
    final int requestId;

    public EtfRequestClickListener(ETFXjrgAndSg owner, String stockCode, String stockName, int requestId) {
        this.owner = owner;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.requestId = requestId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TextParam textParam = TextParamBuilder.createDefaultRequest();
        textParam.putParam(36676, this.stockCode);
        textParam.putParam(36719, this.stockName);
        textParam.putParam(2167, ETFXjrgAndSg.getCommonParam(this.owner));
        // Field 2127 is added only when the page has an extra parameter; a null value leaves the
        // field out of the request.
        if (ETFXjrgAndSg.getExtraParam(this.owner) != null) {
            textParam.putParam(2127, ETFXjrgAndSg.getExtraParam(this.owner));
        }
        // The request is sent before the dismiss, so if request0 throws, the dialog stays open.
        this.owner.request0(requestId, textParam.build());
        dialogInterface.dismiss();
    }
}
