/*
 * List model for a WeituoMicroloanCreditQuery view that only passes the view to the base model and
 * keeps a reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCreditQuery;

public class CreditQueryListHeader extends BaseListModel {
    final WeituoMicroloanCreditQuery view;

    public CreditQueryListHeader(WeituoMicroloanCreditQuery query) {
        super(query);

        view = query;
    }
}
