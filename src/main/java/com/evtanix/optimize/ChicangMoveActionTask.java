/*
 * Carries two strings to a later point. When run, it hands them to
 * WeiTuoChicangStockListMove.showAlert for the stored owner, in the order they were given.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;

public class ChicangMoveActionTask implements Runnable {

    final WeiTuoChicangStockListMove owner;
    final String firstValue;
    final String secondValue;

    public ChicangMoveActionTask(WeiTuoChicangStockListMove move, String first, String second) {
        owner = move;
        firstValue = first;
        secondValue = second;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListMove.showAlert(owner, firstValue, secondValue);
    }
}
