/*
 * Checks the amount typed on the OTCBuyBack page before confirming. An empty field shows a toast
 * and no dialog; otherwise the page shows its confirm dialog.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.Toast;

import com.evtanix.android.weituo.component.otc.OTCBuyBack;

public class OTCBuyBackClickListener implements View.OnClickListener {
    final OTCBuyBack page;
    public OTCBuyBackClickListener(OTCBuyBack page) {
        this.page=page;
    }
    @Override
    public void onClick(View view) {
        // Nothing happens before the page has a data model, because the confirm step reads its
        // values from that model.
        if (page.dataModel != null) {
            String money = this.page.amountInput.getText().toString();
            if (this.page.isEmpty(money))
                Toast.makeText(this.page.getContext(), "请输入赎回份额！", Toast.LENGTH_LONG).show();
            else
                this.page.showConfirmDialog();
        }
    }

}
