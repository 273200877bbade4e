/*
 * Mutable value holder for a CJTJView item, with the same fields as ListItemData. Setters are
 * instance methods, while reads and the two add methods are static helpers that take the instance.
 */
package com.evtanix.optimize;

import android.graphics.Color;

import com.evtanix.android.component.CJTJView;

public class ViewItemData {

    private String name;
    private String code;
    private float changeRate;
    private float changeValue;
    private long volume;
    private long amount;
    private int riseColor;
    private int fallColor;
    private long timestamp;
    final CJTJView view;

    /**
     * Numeric fields start at zero and the rise and fall colors at Color.RED and Color.GREEN; name
     * and code stay null until set.
     */
    public ViewItemData(CJTJView v) {
        view = v;
        changeRate = 0F;
        changeValue = 0F;
        volume = 0;
        amount = 0;
        timestamp = 0;
        riseColor = Color.RED;
        fallColor = Color.GREEN;
    }

    /**
     * The static readers need a non-null data argument, or they throw NullPointerException.
     */
    public static float getChangeRate(ViewItemData data) {
        return data.changeRate;
    }

    /**
     * Adds to the stored change value and returns the new total; e.g. 1.5 plus 0.5 stores and
     * returns 2.0. Repeated adds accumulate float rounding.
     */
    public static float addChangeValue(ViewItemData data, float changeValue) {
        data.changeValue += changeValue;
        return data.changeValue;
    }

    public static float getChangeValue(ViewItemData data) {
        return data.changeValue;
    }

    /**
     * The change rate follows the same accumulate-and-return rule, while setChangeRate replaces
     * the value instead of adding to it.
     */
    public static float addChangeRate(ViewItemData data, float changeRate) {
        data.changeRate += changeRate;
        return data.changeRate;
    }

    public static int getRiseColor(ViewItemData data) {
        return data.riseColor;
    }

    public static int getFallColor(ViewItemData data) {
        return data.fallColor;
    }

    public static long getVolume(ViewItemData data) {
        return data.volume;
    }

    public static String getName(ViewItemData data) {
        return data.name;
    }

    public static long getAmount(ViewItemData data) {
        return data.amount;
    }

    public static String getCode(ViewItemData data) {
        return data.code;
    }

    public void setRiseColor(int riseColor) {
        this.riseColor = riseColor;
    }

    public void setFallColor(int fallColor) {
        this.fallColor = fallColor;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChangeRate(float changeRate) {
        this.changeRate = changeRate;
    }

    public void setChangeValue(float changeValue) {
        this.changeValue = changeValue;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
