/*
 * Wraps a RzrqZxTcChicang as a BaseListModel, handing it to the superclass and also keeping a
 * typed reference to it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxTcChicang;

public class ChicangBase extends BaseListModel {

    final RzrqZxTcChicang chicang;

    public ChicangBase(RzrqZxTcChicang rzrqZxTcChicang) {
        super(rzrqZxTcChicang);
        this.chicang = rzrqZxTcChicang;
    }
}
