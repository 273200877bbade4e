/*
 * Concrete indicator over the fields parsed by TechIndicatorBase; while no config is set it
 * returns zeros and a single empty label.
 */
package com.evtanix.optimize;

/**
 * 技术指标类，继承自 TechIndicatorBase，封装配置读取和数据访问逻辑。
 * <p>
 * 提供对配置参数（最大值、最小值、分割数、周期等）和指标数据序列
 * 的统一访问接口，支持默认值兜底。
 */
public class TechIndicator extends TechIndicatorBase {

    public TechIndicator() {
    }

    @Override
    public float getMaxValue() {
        // Values kept from an earlier config stay hidden while config is null.
        return config != null ? this.maxValue : 0f;
    }

    @Override
    public String[] getLabels() {
        // The one-element fallback keeps getDisplayText's index 0 valid.
        return config != null && this.labels != null ? this.labels : new String[]{""};
    }

    @Override
    public float getMinValue() {
        return config != null ? this.minValue : 0f;
    }

    @Override
    public int getDivisions() {
        return config != null ? this.divisions : 0;
    }

    @Override
    public int getPeriodShort() {
        return config != null ? this.periodShort : 0;
    }

    @Override
    public int getPeriodLong() {
        return config != null ? this.periodLong : 0;
    }

    /**
     * Returns null for an out-of-range index, a missing values array, a missing entry or a
     * non-numeric value. An empty string stored by toSafeString also fails Float.valueOf and gives
     * null.
     */
    @Override
    public Float getValueAt(int index) {
        try {
            if (data.values[index] != null) {
                return Float.valueOf(data.values[index]);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public String getDisplayText() {
        String labelText = this.getLabels()[0];
        return labelText + getTitle();
    }

    @Override
    public int getCount() {
        return data != null && data.values != null ? data.values.length : 0;
    }
}
