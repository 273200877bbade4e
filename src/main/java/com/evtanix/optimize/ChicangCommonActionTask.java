/*
 * Carries two strings to a later point. When run, it hands them to
 * WeiTuoChicangStockListCommon.showAlert for the stored owner, in the order they were given.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;

public class ChicangCommonActionTask implements Runnable {

    final WeiTuoChicangStockListCommon owner;
    final String firstValue;
    final String secondValue;

    public ChicangCommonActionTask(WeiTuoChicangStockListCommon common, String first, String second) {
        owner = common;
        firstValue = first;
        secondValue = second;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListCommon.showAlert(owner, firstValue, secondValue);
    }
}
