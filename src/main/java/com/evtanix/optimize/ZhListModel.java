package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/** List model of the after-hours convert page (the funds that can be converted). */
public class ZhListModel extends BaseListModel {
    final JjphywJJZH owner;

    public ZhListModel(JjphywJJZH owner) {
        super(owner);
        this.owner = owner;
    }
}
