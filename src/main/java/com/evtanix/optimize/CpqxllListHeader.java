/*
 * List model whose column ids and column titles are copied from the WeituoMicroloanCpqxll view
 * once, in the constructor, after the base model has been set up.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCpqxll;

public class CpqxllListHeader extends BaseListModel {
    final WeituoMicroloanCpqxll view;

    public CpqxllListHeader(WeituoMicroloanCpqxll cpqxll) {
        super(cpqxll);
        view = cpqxll;
        ids = WeituoMicroloanCpqxll.getDataIds(cpqxll);
        names = WeituoMicroloanCpqxll.getTableHeads(cpqxll);
    }
}
