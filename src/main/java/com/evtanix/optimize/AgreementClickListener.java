package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * A tapped agreement link of the open/stop page: shows that agreement.
 */
public class AgreementClickListener implements View.OnClickListener {

    final SxzlXinanOpenAndStop page;
    final int index;

    public AgreementClickListener(SxzlXinanOpenAndStop page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        page.showAgreementView(SxzlXinanOpenAndStop.getAgreementName(page, index),
                SxzlXinanOpenAndStop.getAgreementUrl(page, index));
    }
}
