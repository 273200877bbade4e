/*
 * Mutable value holder for one CJTJListItem row: name, code, change figures, volume, amount,
 * colors and timestamp. All fields are read and written through plain getters and setters, with no
 * checks.
 */
package com.evtanix.optimize;

import android.graphics.Color;

import com.evtanix.android.component.CJTJListItem;

public class ListItemData {

    private String name;
    private String code;
    /**
     * The change figures are floats while volume and amount are longs, so large volumes keep full
     * integer precision.
     */
    private float changeRate;
    private float changeValue;
    private long volume;
    private long amount;
    private int riseColor;
    private int fallColor;
    private long timestamp;
    final CJTJListItem item;

    /**
     * Numeric fields start at zero and the rise and fall colors default to Color.RED and
     * Color.GREEN; name and code stay null, and their getters return null, until the setters run.
     */
    public ListItemData(CJTJListItem i) {
        item = i;
        changeRate = 0F;
        changeValue = 0F;
        volume = 0;
        amount = 0;
        timestamp = 0;
        riseColor = Color.RED;
        fallColor = Color.GREEN;
    }

    public int getRiseColor() {
        return riseColor;
    }

    public void setRiseColor(int riseColor) {
        this.riseColor = riseColor;
    }

    public int getFallColor() {
        return fallColor;
    }

    public void setFallColor(int fallColor) {
        this.fallColor = fallColor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(float changeRate) {
        this.changeRate = changeRate;
    }

    public float getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(float changeValue) {
        this.changeValue = changeValue;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
