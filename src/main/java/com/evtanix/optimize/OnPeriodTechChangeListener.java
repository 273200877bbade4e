package com.evtanix.optimize;

/**
 * Told when the K-line tool bar changes the period (type 1, value the period's data id) or the
 * indicator (type 2, value the curve id).
 */
public interface OnPeriodTechChangeListener {

    void onPeroidOrTechChanage(int type, int value);
}
