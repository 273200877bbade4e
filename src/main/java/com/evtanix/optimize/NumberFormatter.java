package com.evtanix.optimize;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as text with a fixed number of decimals (curve scales, amounts). */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * Writes value with exactly decimals digits after the point into out (which is cleared
     * first): rounded half up when round, else cut off.
     */
    public static void format(double value, int decimals, boolean round, StringBuffer out) {
        out.setLength(0);
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            out.append("--");
            return;
        }
        BigDecimal number = new BigDecimal(Double.toString(value))
                .setScale(Math.max(0, decimals), round ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        out.append(number.toPlainString());
    }

    /** An amount with two decimals, e.g. 1234.5 as "1234.50". */
    public static String format(Double value) {
        StringBuffer out = new StringBuffer();
        format(value.doubleValue(), 2, true, out);
        return out.toString();
    }
}
