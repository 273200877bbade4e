package com.evtanix.optimize;

/**
 * 多余参数标记
 */
public class UnusedParamMarker {
}
