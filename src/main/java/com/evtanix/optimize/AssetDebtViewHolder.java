/*
 * Holds the title and value TextViews of one AssetDebtAdapter row, so a recycled row skips
 * findViewById; it also keeps the owning page.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqAssetDebtQuery;

public class AssetDebtViewHolder {
    /**
     * 标题
     */
    TextView title;
    /**
     * 值
     */
    TextView value;

    final RzrqAssetDebtQuery page;

    AssetDebtViewHolder(RzrqAssetDebtQuery page) {
        this.page = page;
    }

}
