/*
 * List model for a WeituoMicroloanFundQuery view that only hands the view to the base model and
 * keeps a reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanFundQuery;

public class FundQueryListHeader extends BaseListModel {
    final WeituoMicroloanFundQuery view;

    public FundQueryListHeader(WeituoMicroloanFundQuery query) {
        super(query);
        view = query;
    }
}
