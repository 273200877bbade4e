package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/**
 * Runs the scheduled send for NewStockListRequest. When the rule reports an rzrq account it adds a
 * one-entry control string. readState registers the request at send time.
 */
class NewStockStatTask implements Runnable {
    final NewStockListRequest owner;

    NewStockStatTask(NewStockListRequest request) {
        owner = request;
    }

    @Override
    public void run() {
        if (XgsgPLNewRule.isRzrqAccount(owner.rule))
            RequestDispatcher.sendRequestDefault(3846, 20437, owner.readState(), "ctrlcount=1\nctrlid_0=2016\nctrlvalue_0=rzrq");
        else
            RequestDispatcher.sendRequestDefault(3846, 20437, owner.readState(), null);
    }
}
