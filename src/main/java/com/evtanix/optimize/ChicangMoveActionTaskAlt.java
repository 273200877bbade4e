/*
 * Carries two strings to a later point. When run, it passes them in order to
 * WeiTuoChicangStockListMove.showAlert for the stored owner.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;

public class ChicangMoveActionTaskAlt implements Runnable {
    final WeiTuoChicangStockListMove owner;
    final String firstValue;
    final String secondValue;

    public ChicangMoveActionTaskAlt(WeiTuoChicangStockListMove move, String first, String second) {
        owner = move;
        firstValue = first;
        secondValue = second;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListMove.showAlert(owner, firstValue, secondValue);
    }
}
