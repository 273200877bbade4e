/*
 * List model whose column ids and titles are read from the WeituoMicroloanDqht view once, in the
 * constructor, after the base setup.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqht;

public class DqhtListHeader extends BaseListModel {
    final WeituoMicroloanDqht view;

    public DqhtListHeader(WeituoMicroloanDqht dqht) {
        super(dqht);
        view = dqht;
        ids = WeituoMicroloanDqht.getDataIds(dqht);
        names = WeituoMicroloanDqht.getTableHeads(dqht);
    }
}
