package com.evtanix.optimize;

/**
 * 技术指标默认边界值。
 */
public class DefaultBounds {
    /** 默认最小值 */
    public static Float defaultMin;
    /** 默认最大值 */
    public static Float defaultMax;
}
