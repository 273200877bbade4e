/*
 * Wraps a RzrqZxZjhk as a BaseListModel and keeps a typed reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

public class ZjhkBase extends BaseListModel {

    final RzrqZxZjhk zjhk;

    public ZjhkBase(RzrqZxZjhk caller) {
        super(caller);
        this.zjhk = caller;
    }
}
