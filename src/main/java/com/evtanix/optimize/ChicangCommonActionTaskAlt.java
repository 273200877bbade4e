/*
 * Carries two strings to a later point. When run, it passes them in order to
 * WeiTuoChicangStockListCommon.showAlert for the stored owner.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;

public class ChicangCommonActionTaskAlt implements Runnable {

    final WeiTuoChicangStockListCommon owner;
    final String firstValue;
    final String secondValue;

    public ChicangCommonActionTaskAlt(WeiTuoChicangStockListCommon common, String first, String second) {
        owner = common;
        firstValue = first;
        secondValue = second;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListCommon.showAlert(owner, firstValue, secondValue);
    }
}
