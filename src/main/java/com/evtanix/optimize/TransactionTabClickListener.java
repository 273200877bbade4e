/*
 * Click handler for the two tabs of a transaction page, chosen by the clicked view's id. It
 * switches the page's selected tab between 0 and 1 and redraws the tab view. Clicking the tab that
 * is already selected, or any other id, changes nothing.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionTabClickListener implements View.OnClickListener {

    final StockOptionTransaction transaction;

    private TransactionTabClickListener(StockOptionTransaction tran) {
        this.transaction = tran;
    }

    public TransactionTabClickListener(StockOptionTransaction tran, TransactionAccessMarker marker) {
        this(tran);
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.view_chicang_click){
            // The switch happens only from 1 to 0; any other stored value is left as it is.
            if(StockOptionTransaction.getSelectedTab(transaction) == 1) {
                StockOptionTransaction.setSelectedTab(transaction, 0);
                StockOptionTransaction.updateTabView(transaction);
            }
        } else if(id == R.id.view_chedan_click) {
            if(StockOptionTransaction.getSelectedTab(transaction) == 0) {
                StockOptionTransaction.setSelectedTab(transaction, 1);
                StockOptionTransaction.updateTabView(transaction);
                // Moving to tab 1 also closes the index bar's curve view, but only while the bar
                // is visible.
                if(StockOptionTransaction.getIndexBar(transaction).getVisibility() == View.VISIBLE) {
                    StockOptionTransaction.getIndexBar(transaction).dismissCurveView();
                }
            }
        }
    }
}
