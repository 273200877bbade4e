/*
 * Data component for an ETFXjrgAndSg page. initView sets the protocol id, sub id and request
 * parameter, and each table response writes one info string into the page's info view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfQuoteHandler extends BaseDataComponent {
    final ETFXjrgAndSg owner;

    public EtfQuoteHandler(ETFXjrgAndSg owner) {
        this.owner = owner;
    }

    @Override
    public void initView() {
        this.protocolId = 2605;
        this.subId = 1807;
        this.requestParam = "reqctrl=2012";
    }

    @Override
    public void handleTableData(FundResponse newsBundle) {
        // The base handling runs first. Field 36625 then decides the info text: its first element
        // when the array is present, otherwise "--".
        super.handleTableData(newsBundle);
        if (newsBundle.getStringArray(36625) != null) {
            ETFXjrgAndSg.getInfoView(this.owner).setText(newsBundle.getStringArray(36625)[0]);
            ETFXjrgAndSg.getInfoLayout(this.owner).setVisibility(0);
        } else {
            // When the field is missing, the info layout's visibility is left as it was.
            ETFXjrgAndSg.getInfoView(this.owner).setText("--");
        }
    }
}
