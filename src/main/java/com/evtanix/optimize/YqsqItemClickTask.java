/*
 * Applies a pick from a YqsqListAdapter row, branching on the adapter's state. State 100 works on
 * the loan dialog and loan list, and state 200 on the product dialog. Each branch first closes its
 * dialog and stops there if the picked value matches the current one. Otherwise it stores the new
 * choice on the page and sends a new extension request. Any other state does nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;

class YqsqItemClickTask implements Runnable {

    final YqsqItemClickListener listener;

    YqsqItemClickTask(YqsqItemClickListener yqsqItemClickListener) {
        this.listener = yqsqItemClickListener;
    }

    public void run() {
        if (listener.adapter.state == 100) {
            WeituoMicroloanYqsq.getLoanDialog(listener.adapter.page).dismiss();
            // The current loan's title is compared with the picked text, so choosing the loan
            // already shown sends nothing; the current loan must be non-null.
            if (!WeituoMicroloanYqsq.getCurrentLoan(listener.adapter.page).title
                    .equals(listener.adapter.getItem(listener.position))) {
                // The position indexes the page's loan list, so that list must be in the same
                // order as the adapter's items.
                WeituoMicroloanYqsq.setCurrentLoan(listener.adapter.page, WeituoMicroloanYqsq.getLoanList(listener.adapter.page)
                        .get(listener.position));
                listener.adapter.page.setUsefulDate2List(WeituoMicroloanYqsq.getUsefulDates(listener.adapter.page));
                // If the new loan has products, the selection is cleared to null; if the product
                // list is empty, it becomes the empty string.
                if (WeituoMicroloanYqsq.getProductList(listener.adapter.page).size() != 0) {
                    WeituoMicroloanYqsq.setSelectedProduct(listener.adapter.page, (String) null);
                } else {
                    WeituoMicroloanYqsq.setSelectedProduct(listener.adapter.page, "");
                }
                // The request carries the new loan and that selection, with no period.
                WeituoMicroloanYqsq.sendExtensionRequest(listener.adapter.page, WeituoMicroloanYqsq.getCurrentLoan(listener.adapter.page),
                        WeituoMicroloanYqsq.getSelectedProduct(listener.adapter.page), null);
            }
        } else if (listener.adapter.state == 200) {
            // The product dialog is checked for null here, unlike the loan dialog in the other
            // branch.
            if (WeituoMicroloanYqsq.getProductDialog(listener.adapter.page) != null)
                WeituoMicroloanYqsq.getProductDialog(listener.adapter.page).dismiss();
            // Picking the product already selected sends nothing. The picked item must be
            // non-null, because equals is called on it.
            if (!((String) listener.adapter.getItem(listener.position)).equals(WeituoMicroloanYqsq.getSelectedProduct(listener.adapter.page))) {
                WeituoMicroloanYqsq.setSelectedProduct(listener.adapter.page, (String) listener.adapter.getItem(listener.position));
                // Picking the item equal to this fixed label stores it as the selection but sends
                // no request.
                if (!WeituoMicroloanYqsq.getSelectedProduct(listener.adapter.page).equals("该合约暂无延期产品"))
                    WeituoMicroloanYqsq.sendExtensionRequest(listener.adapter.page, WeituoMicroloanYqsq.getCurrentLoan(listener.adapter.page),
                            WeituoMicroloanYqsq.getSelectedProduct(listener.adapter.page), null);
            }
        }
    }
}
