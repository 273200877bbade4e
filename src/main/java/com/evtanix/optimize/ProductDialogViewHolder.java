/*
 * Caches the three text views of one dialog row, so recycled rows skip view lookups.
 */
package com.evtanix.optimize;

import android.widget.TextView;

// 对话框行视图持有者
class ProductDialogViewHolder {
    final ProductDialogAdapter adapter;
    TextView securityName;
    TextView pledgeAmount;
    TextView shouldRepay;

    ProductDialogViewHolder(ProductDialogAdapter adapter) {
        this.adapter = adapter;
    }
}
