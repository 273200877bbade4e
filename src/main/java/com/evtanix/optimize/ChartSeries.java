/*
 * Holds one chart series as an array of values plus names and an extra object, and scans an index
 * range of the values for its extremes, skipping entries that CurveDataUtil.isInvalidOrMax
 * rejects. The last trailingCount entries fall outside the valid length, and a range scan reaches
 * into them only when the clamped end lands exactly on that valid length.
 */
package com.evtanix.optimize;

public class ChartSeries {
    private int seriesId;
    double[] values;
    String[] names;
    Object extra;
    boolean flagged;
    /**
     * Number of entries at the end of values that getValidLength leaves out.
     */
    int trailingCount;
    boolean enabled;

    public ChartSeries(int i){
        this.seriesId = i;
    }

    public double[] getValues() {
        return values;
    }


    public Object getExtra() {
        return extra;
    }


    public String[] getNames() {
        return names;
    }


    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Returns -Integer.MAX_VALUE when values is null or nothing in range passes the check.
     * Example: 10 values, trailingCount 2 and epos 8 clamp to 8, which equals the valid length 8,
     * so the scan runs to index 10.
     */
    public double maxInRange(int spos, int epos) {
        double max = -Integer.MAX_VALUE;

        if (values != null) {
            int mlen;
            if (epos < values.length) {
                mlen = epos;
            } else {
                mlen = values.length;
            }

            if (trailingCount > 0 && mlen == getValidLength()) {
                mlen = values.length;
            }

            for (int i = spos; i < mlen; i++) {
                double val = values[i];

                if (!CurveDataUtil.isInvalidOrMax(val)) {
                    max = Math.max(max, val);
                }
            }
        }

        return max;
    }

    public double minInRange(int spos, int epos) {
        double min = Integer.MAX_VALUE;

        if (values != null) {
            int mlen;
            if (epos < values.length) {
                mlen = epos;
            } else {
                mlen = values.length;
            }

            if (trailingCount > 0 && mlen == getValidLength()) {
                mlen = values.length;
            }

            // The first accepted value seeds min, so an empty or fully rejected range returns
            // Integer.MAX_VALUE.
            boolean flag = true;

            for (int i = spos; i < mlen; i++) {
                double val = values[i];

                if (!CurveDataUtil.isInvalidOrMax(val)) {
                    if (flag) {
                        min = val;
                        flag = false;

                        continue;
                    }

                    min = Math.min(min, val);
                }
            }
        }

        return min;
    }


    public int getValidLength(){
        return values == null ? 0 : values.length - trailingCount;
    }
}
