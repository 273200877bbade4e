/*
 * Handles replies to the ETFXjrgAndSg revise request, set up with protocol 3661 and sub id 22339:
 * control data fills the revise price view, stores a revise price and shows the result row, while
 * a text reply is shown in an alert.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EtfXjrgAndSgReviseCallback extends BaseDataComponent {
    final ETFXjrgAndSg owner;

    public EtfXjrgAndSgReviseCallback(ETFXjrgAndSg etfXjrgAndSg) {
        this.owner = etfXjrgAndSg;
    }

    @Override
    public void initView() {
        this.protocolId = 3661;
        this.subId = 22339;
    }

    @Override
    public void handleCtrlData(CtrlDataReply data) {
        String rp = data.getValue(2103);
        if (rp != null) {
            ETFXjrgAndSg.getRevisePriceView(owner).setText(rp);
            ETFXjrgAndSg.getRevisePriceView(owner).setVisibility(View.VISIBLE);
        } else {
            ETFXjrgAndSg.getRevisePriceView(owner).setText("");
        }
        String vp = data.getValue(2121);
        if (vp != null && !vp.equals("")) {
            ETFXjrgAndSg.setRevisePrice(owner, vp);
        } else {
            // 为空时设为0
            ETFXjrgAndSg.setRevisePrice(owner, "0");
        }
        // Result text comes from getReviseValue after setRevisePrice, so the stored revise price
        // must be set first.
        ETFXjrgAndSg.getResultView(owner).setText(ETFXjrgAndSg.getReviseValue(owner));
        ETFXjrgAndSg.getResultRow(owner).setVisibility(View.VISIBLE);
    }

    @Override
    public void handleTextData(MessageResponse data) {
        // The alert's message is taken from the response's getUrl, and its OK button only
        // dismisses it.
        new AlertDialog.Builder(owner.getContext())
                .setTitle(owner.getResources().getString(R.string.revise_notice))
                .setMessage(data.getUrl())
                .setPositiveButton(owner.getResources().getString(R.string.ok_str),
                        new EtfXjrgAndSgReviseDialogListener(this)).create().show();
    }
}
