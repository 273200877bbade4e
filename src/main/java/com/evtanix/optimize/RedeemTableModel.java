package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

/**
 * List model of the money fund redemption page (货币基金赎回).
 */
public class RedeemTableModel extends BaseListModel {

    final hbJJjjsh page;

    public RedeemTableModel(hbJJjjsh page) {
        super(page);
        this.page = page;
    }
}
