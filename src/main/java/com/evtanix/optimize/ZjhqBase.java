/*
 * Wraps a RzrqZxZjhq as a BaseListModel and keeps a typed reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqBase extends BaseListModel {

    final RzrqZxZjhq zjhq;

    public ZjhqBase(RzrqZxZjhq caller) {
        super(caller);
        this.zjhq = caller;
    }
}
