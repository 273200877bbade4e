package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xsb.XinSBChicangList;

/**
 * List model tied to one XinSBChicangList, which it also keeps in chicangList.
 */
public class XinSBChicangModel extends BaseListModel {
    public XinSBChicangModel(XinSBChicangList chicangList) {
        super(chicangList);
        this.chicangList = chicangList;
    }

    final XinSBChicangList chicangList;
}
