/*
 * Computes the difference between two numeric strings and reports it, together with the second
 * string, through the component's callback. When either string fails to parse, the first string is
 * passed on unchanged in place of the difference.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapitalHuaxin;

/**
 * 持仓差值计算任务
 */
public class ChichangDiffTask implements Runnable {

    final WeiTuoChichangPersonalCapitalHuaxin chichang;
    final String[][] values;

    public ChichangDiffTask(WeiTuoChichangPersonalCapitalHuaxin chichang, String[][] values) {
        this.chichang = chichang;
        this.values = values;
    }

    @Override
    public void run() {
        String diff;
        try {
            double prevPl = Double.parseDouble(values[0][0]);
            double currPl = Double.parseDouble(values[1][0]);
            // Example: "120.5" and "100" give 20.5, which NumberFormatter then formats.
            diff = NumberFormatter.format(Double.valueOf(prevPl - currPl));
        } catch (NumberFormatException e) {
            diff = values[0][0];
        }
        WeiTuoChichangPersonalCapitalHuaxin.getCallback(chichang).onResult(diff, values[1][0]);
    }
}
