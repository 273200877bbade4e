package com.evtanix.optimize;

import java.util.Date;

/**
 * 技术指标数据串解析后的内部存储类。
 * <p>
 * 存储经 {@link TechIndicatorBase} 解析后的日期和值数组。
 */
public class IndicatorData {

    /** 日期数组 */
    Date[] dates;

    /** 与日期一一对应的指标数值数组 */
    String[] values;

    /**
     * Created by TechIndicatorBase.parseConfig; dates[i] belongs with values[i], and values stay
     * strings until getValueAt converts them.
     */
    protected IndicatorData() {
    }
}
